/*
 * Receives an incoming link, asks DeepLinkRouter for the intent it maps to, launches that intent
 * and closes itself. When MainActivity is not running, it launches the target together with its
 * declared parent activities, so back navigation has somewhere to go.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.mv2025.www.utils.TaskUtils;
import com.mv2025.www.utils.DeepLinkRouter;

public final class IntentParseActivity extends AppCompatActivity {
  private final String TAG = IntentParseActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    Uri uri = intent.getData();
    if (uri != null) {
      try {
        Log.e(TAG, "url: " + uri.toString());
        Intent newIntent = DeepLinkRouter.resolveDeepLink(this, uri.toString(), null);
        // A null result means the link maps to no destination, so the activity simply closes.
        if (newIntent == null) {
          finish();
        } else {
          // setFlags replaces any flags the router set on the intent with FLAG_ACTIVITY_NEW_TASK
          // alone.
          newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          boolean isRunning = TaskUtils.isActivityRunning(this, MainActivity.class);
          if (isRunning) {
            startActivity(newIntent);
          } else {
            // Rebuild the back stack so the target opens above its parent activities
            TaskStackBuilder.create(this)
                .addParentStack(newIntent.getComponent())
                .addNextIntent(newIntent)
                .startActivities();
          }
          finish();
        }
      } catch (Exception e) {
        // Any failure while resolving or starting the link is printed, and the activity still
        // closes.
        e.printStackTrace();
        finish();
      }
    }
  }

}
