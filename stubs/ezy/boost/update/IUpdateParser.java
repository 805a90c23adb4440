// Stand-in for czy1121's update library IUpdateParser (not served by any registry): turns the checker's answer into an UpdateInfo.
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
