/*
 * Builds the share sub menu afresh each time it is prepared. Each activity that resolves
 * ACTION_SEND for the set data type becomes an item with its label and icon. Tapping an item asks
 * the listener for extras and starts an explicit ACTION_SEND at that one activity. Both setters
 * must have been called beforehand, because the menu query reads the data type and the click reads
 * the listener.
 */
package com.velnonix.itihasd;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.view.ActionProvider;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/*
 * Share action whose sub menu lists the apps that take ACTION_SEND of the share data type.
 * The extras are asked of the listener when an app is picked, so they are those of that moment.
 * */
public class DynamicShareActionProvider extends ActionProvider {

    private final Context mContext;
    private String mShareDataType;
    private OnShareIntentUpdateListener mOnShareIntentUpdateListener;

    public DynamicShareActionProvider(Context context) {
        super(context);
        mContext = context;
    }

    public void setShareDataType(String shareDataType) {
        mShareDataType = shareDataType;
    }

    public void setOnShareIntentUpdateListener(OnShareIntentUpdateListener listener) {
        mOnShareIntentUpdateListener = listener;
    }

    @Override
    public View onCreateActionView() {
        // With no action view and hasSubMenu returning true, tapping the menu item opens the sub
        // menu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The menu is cleared first, so repeated preparations do not add a second copy of each
        // app.
        subMenu.clear();
        PackageManager packageManager = mContext.getPackageManager();
        // Flags 0 list every matching activity, without restricting them to those in the default
        // category.
        Intent sendIntent = new Intent(Intent.ACTION_SEND).setType(mShareDataType);
        for (final ResolveInfo app : packageManager.queryIntentActivities(sendIntent, 0)) {
            subMenu.add(app.loadLabel(packageManager)).setIcon(app.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The extras are fetched at click time, so they match what is shown at
                            // that moment. A null bundle means there is nothing to share yet, and
                            // no activity is started.
                            Bundle extras = mOnShareIntentUpdateListener.onShareIntentExtrasUpdate();
                            if (extras != null) {
                                // setClassName makes the intent explicit, so it goes straight to
                                // the chosen app with no chooser.
                                mContext.startActivity(new Intent(Intent.ACTION_SEND)
                                        .setType(mShareDataType)
                                        .setClassName(app.activityInfo.packageName, app.activityInfo.name)
                                        .putExtras(extras));
                            }
                            // Returns true even when nothing was started, which marks the click as
                            // handled.
                            return true;
                        }
                    });
        }
    }

    /**
     * Implemented by the screen whose content is shared. Returning null cancels the send.
     */
    public interface OnShareIntentUpdateListener {
        Bundle onShareIntentExtrasUpdate();
    }
}
