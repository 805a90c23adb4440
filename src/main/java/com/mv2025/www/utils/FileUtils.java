/*
 * Static file helpers: path-to-File conversion, existence and deletion checks, name and extension
 * splitting, regex tests, and reading a JSON entry from the installed APK. Path-based methods go
 * through toFile, which maps blank paths to null, so pathExists and deletePath return false for
 * blank input. The name helpers treat File.separator as the directory boundary, so a dot inside a
 * directory name is not taken for an extension.
 */
package com.mv2025.www.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class FileUtils {
   private static final String lineSeparator = System.getProperty("line.separator");
   private static final char[] emptyChars = new char[0];

   public static File toFile(String path) {
      return isBlank(path) ? null : new File(path);
   }

   public static com.mv2025.www.model.FileInfo toFileInfo(File file) {
      // File.length and lastModified report 0 for a file that does not exist, so a FileInfo can
      // still be built for a missing path.
      return new com.mv2025.www.model.FileInfo(file.getName(), file.getAbsolutePath(), file.length(), file.lastModified());
   }

   /**
    * Opens the installed APK, located through ApplicationInfo.sourceDir, as a zip archive and
    * searches its entries for META-INF/extends.json. Returns that entry's lines joined without
    * separators, or an empty string if the entry is absent or empty or reading fails.
    */
   public static String readExtendsJson(Context context) {
      String path = context.getApplicationInfo().sourceDir;
      ZipFile zipfile = null;
      BufferedReader reader = null;
      String json= "";
      try {
         zipfile = new ZipFile(path);
         Enumeration<? extends ZipEntry> entries = zipfile.entries();
         while (entries.hasMoreElements()){
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            // Scanning stops at the first entry whose name contains this marker, leaving json
            // empty.
            if (name.contains("")) {
               break;
            }
            // startsWith is used, so any entry whose name begins with this path matches. The loop
            // ends at the first match whether or not it had content.
            if (name.startsWith("META-INF/extends.json")) {
               if (entry.getSize() > 0L) {
                  reader = new BufferedReader(new InputStreamReader(zipfile.getInputStream(entry)));
                  StringBuilder sb = new StringBuilder();
                  String line;
                  while ((line = reader.readLine()) != null) {
                     sb.append(line);
                  }
                  json = sb.toString();
                  reader.close();
               }
               break;
            }
         }
      } catch (IOException ioe) {
         ioe.printStackTrace();
      } finally {
         // Closing in finally releases the archive after both success and failure.
         if (zipfile != null) {
            try {
               zipfile.close();
            } catch (IOException ioe) {
               ioe.printStackTrace();
            }
         }
      }
      return json;
   }

   public static boolean fileExists(File file) {
      return file != null && file.exists();
   }

   /**
    * null gives false. A file that does not exist counts as already deleted and gives true. A
    * directory gives false, because only regular files are deleted.
    */
   public static boolean deleteFile(File file) {
      if (file == null) {
         return false;
      } else if (!file.exists()) {
         return true;
      } else {
         return file.isFile() && file.delete();
      }
   }

   public static boolean pathExists(String path) {
      return fileExists(toFile(path));
   }

   public static String getFileExtension(File file) {
      if (file == null) {
         return null;
      }
      return getExtension(file.getPath());
   }

   public static boolean deletePath(String path) {
      return deleteFile(toFile(path));
   }

   /**
    * Examples: "a/b.txt" gives "b", "a.b/c" gives "c" because the dot lies in the directory part,
    * and "x.tar.gz" gives "x.tar". Blank input, including null, is returned unchanged.
    */
   public static String getFileNameWithoutExtension(String filename) {
      if (isBlank(filename)) {
         return filename;
      }
      int extensionPos = filename.lastIndexOf('.');
      int lastSeparator = filename.lastIndexOf(File.separator);
      if (lastSeparator == -1) {
         return extensionPos == -1 ? filename : filename.substring(0, extensionPos);
      } else {
         if (extensionPos == -1 || lastSeparator > extensionPos) {
            return filename.substring(lastSeparator + 1);
         }
         return filename.substring(lastSeparator + 1, extensionPos);
      }
   }

   /**
    * Examples: "a/b.txt" gives "txt", "a.b/c" and "noext" give "", and "x.tar.gz" gives "gz".
    * Blank input is returned as is.
    */
   public static String getExtension(String filename) {
      if (isBlank(filename)) {
         return filename;
      }
      int extPos = filename.lastIndexOf('.');
      int lastSeparator = filename.lastIndexOf(File.separator);
      if (extPos == -1 || lastSeparator >= extPos) {
         return "";
      }
      return filename.substring(extPos + 1);
   }

   /**
    * 判断文字中能否找到指定的模式
    */
   public static boolean containsPattern(String inputString){
      // The pattern is compiled on every call, and find succeeds if it occurs anywhere in the
      // input.
      Pattern pattern = Pattern.compile("");
      if( pattern.matcher(inputString).find()){
         return true;
      }else{
         return false;
      }
   }

   /**
    * 根据文字中是否含有指定字符，选用不同的正则进行匹配
    */
   public static boolean matchesRegex( String inputString){
      // The branch only chooses which regex to apply. matches then requires the entire string to
      // fit it, unlike find in containsPattern.
      if(inputString.contains("")|| inputString.contains("")){
         if(inputString.matches("")){
            return true;
         }else{
            return false;
         }
      }else{
         if(inputString.matches("")){
            return true;
         }else{
            return false;
         }
      }
   }

   private static boolean isBlank(String str) {
      final int length;
      // null, empty and whitespace-only strings count as blank, with Character.isWhitespace
      // deciding what is whitespace.
      if ((str == null) || ((length = str.length()) == 0)) {
         return true;
      }
      for (int i = 0; i < length; i++) {
         if (!Character.isWhitespace(str.charAt(i))) {
            return false;
         }
      }
      return true;
   }
}
