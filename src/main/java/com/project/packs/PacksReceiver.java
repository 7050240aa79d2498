/*
 * Keeps the three pack preferences in step with package install and removal broadcasts, so
 * CheckForPacks and the UI read current flags. onReceive tests every action and package pair in
 * turn against the package name in the intent data, and each match commits its flags with up to
 * five attempts. Adding a single pack sets its flag and removing it clears it. The combined pack
 * sets all three, and removing it recomputes each flag through installed. A separate test sets
 * first_run when certain other packages are added.
 */
package com.project.packs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.project.cache.PreferencesCache;

public class PacksReceiver extends BroadcastReceiver {
    /** Whether the single pack stays installed, so removing the combined pack keeps it on. */
    private static boolean installed(Context context, String pack) {
        try {
            // Flags 0 asks for no extra data; only whether the lookup throws matters, and
            // NameNotFoundException means the package is absent.
            context.getPackageManager().getPackageInfo(pack, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No block returns early, so every test runs on every broadcast; the pack tests use exact
     * equality, so at most one pack block matches a given name.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action or null data is not checked here; either would throw in the tests
            // below and end in the catch.
            if(intent == null || context == null) {
                return;
            }

            // For package broadcasts the data is a package: URI whose scheme-specific part is the
            // bare name, e.g. package:com.project.iconpack1 gives com.project.iconpack1.
            if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack1")) {
                boolean result = false;
                int i = 0;

                // Retries with a new editor until commit returns true, at most five times (i 0 to
                // 4); after five failures the stored flag is left as it was.
                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    editor.putBoolean("iconPack1", true);
                    result = editor.commit();
                    i++;
                }
            }

            // Clears the flag without checking whether the combined pack is still installed.
            if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack1")) {
                boolean result = false;
                int i = 0;

                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    editor.putBoolean("iconPack1", false);
                    result = editor.commit();
                    i++;
                }
            }

            // The second pack gets the same add and remove handling as the first.
            if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack2")) {
                boolean result = false;
                int i = 0;

                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    editor.putBoolean("iconPack2", true);
                    result = editor.commit();
                    i++;
                }
            }

            if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack2")) {
                boolean result = false;
                int i = 0;

                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    editor.putBoolean("iconPack2", false);
                    result = editor.commit();
                    i++;
                }
            }

            // The third pack gets the same add and remove handling.
            if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack3")) {
                boolean result = false;
                int i = 0;

                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    editor.putBoolean("iconPack3", true);
                    result = editor.commit();
                    i++;
                }
            }

            if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack3")) {
                boolean result = false;
                int i = 0;

                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    editor.putBoolean("iconPack3", false);
                    result = editor.commit();
                    i++;
                }
            }

            // All three flags go into one commit, so they are written together or not at all.
            if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack123")) {
                boolean result = false;
                int i = 0;

                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    editor.putBoolean("iconPack1", true);
                    editor.putBoolean("iconPack2", true);
                    editor.putBoolean("iconPack3", true);
                    result = editor.commit();
                    i++;
                }
            }

            // Each flag is set from a fresh lookup rather than cleared; e.g. with only
            // com.project.iconpack2 still present, the result is false, true, false.
            if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED") && intent.getData().getSchemeSpecificPart().equals("com.project.iconpack123")) {
                boolean result = false;
                int i = 0;

                while(!result && i < 5) {
                    SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                    // The lookups run again on each retry, so a later attempt sees the current
                    // install state.
                    editor.putBoolean("iconPack1", installed(context, "com.project.iconpack1"));
                    editor.putBoolean("iconPack2", installed(context, "com.project.iconpack2"));
                    editor.putBoolean("iconPack3", installed(context, "com.project.iconpack3"));
                    result = editor.commit();
                    i++;
                }
            }

            // Independent of the pack blocks: adding any listed package sets first_run to true
            // with the same retry pattern, and other packages leave it alone.
            if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                if(
                	intent.getData().getSchemeSpecificPart().equals("com.jb.gosms") || 
                	intent.getData().getSchemeSpecificPart().equals("com.handcent.nextsms") || 
                	intent.getData().getSchemeSpecificPart().equals("com.p1.chompsms") || 
                	intent.getData().getSchemeSpecificPart().equals("com.rechild.advancedtaskkiller") || 
                	intent.getData().getSchemeSpecificPart().equals("com.rechild.advancedtaskkillerfroyo") || 
                	intent.getData().getSchemeSpecificPart().equals("com.netqin.mobileguard")
                ) {
                    boolean result = false;
                    int i = 0;

                    while(!result && i < 5) {
                        SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();
                        editor.putBoolean("first_run", true);
                        result = editor.commit();
                        i++;
                    }
                }
            }
        }
        catch (Exception e) {
            // Any exception is printed, and the remaining blocks for that broadcast are skipped.
            e.printStackTrace();
        }
    }
}
