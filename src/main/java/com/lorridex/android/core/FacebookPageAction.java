package com.lorridex.android.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lorridex.gui.action.Action;

import java.util.List;

public class FacebookPageAction implements Action {

    private final Activity context;

    public FacebookPageAction(Activity context) {
        this.context = context;
    }

    @Override
    public void doAction() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("fb://page/100000000000000"));
        final PackageManager manager = context.getPackageManager();
        List<ResolveInfo> list = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // no app can open the fb:// link, fall back to the web page
        if (list.size() == 0) {
            intent.setData(Uri.parse("https://www.facebook.com/example-card-game-page"));
        }
        // Starts whichever URI was left on the intent; if no activity resolves it, Android throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }
}
