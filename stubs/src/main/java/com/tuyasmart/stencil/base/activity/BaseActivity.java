package com.tuyasmart.stencil.base.activity;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for the host app's base activity: a plain Activity whose toolbar is the framework action
 * bar (title, up arrow, and the menu given through setMenu).
 */
public abstract class BaseActivity extends Activity {
    private int mMenuRes;
    private Toolbar.OnMenuItemClickListener mMenuListener;

    protected void initToolbar() {
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public void setDisplayHomeAsUpEnabled() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        mMenuRes = menuRes;
        mMenuListener = listener;
        invalidateOptionsMenu();
    }

    /**
     * The system bars as the theme has them, action bar included.
     */
    public void initSystemBarColor() {
        getActionBar().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mMenuRes != 0) {
            getMenuInflater().inflate(mMenuRes, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return mMenuListener != null && mMenuListener.onMenuItemClick(item);
    }
}
