/*
 * Wraps an existing support ActionBar and forwards every overridden call, setters and getters
 * alike, to it unchanged. State such as title, navigation mode, tabs and visibility therefore
 * lives only in the wrapped bar. Return values come straight from that bar, and the wrapper adds
 * no checks, caching or ordering of its own. Methods of ActionBar that are not overridden here run
 * ActionBar's own implementation on the wrapper, not on the wrapped bar.
 */
package com.zenriren.android.keekformessenger.pages.basemodules.actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.SpinnerAdapter;

public class ActionBarWrapper extends ActionBar {
    /**
     * This is the only state. Every override reads or writes through it, so two wrappers around
     * the same bar see each other's changes.
     */
    private final ActionBar delegate;

    /**
     * Stores the given bar without a check; a null bar makes every forwarded call throw
     * NullPointerException.
     */
    public ActionBarWrapper(ActionBar actionBar) {
        this.delegate = actionBar;
    }

    /**
     * All three setCustomView overloads forward as they are, so the view, its layout params or the
     * inflated resource belong to the wrapped bar, and getCustomView returns what that bar holds.
     */
    @Override
    public void setCustomView(View view) {
        delegate.setCustomView(view);
    }

    @Override
    public void setCustomView(View view, LayoutParams layoutParams) {
        delegate.setCustomView(view, layoutParams);
    }

    @Override
    public void setCustomView(int resId) {
        delegate.setCustomView(resId);
    }

    @Override
    public void setIcon(int resId) {
        delegate.setIcon(resId);
    }

    @Override
    public void setIcon(Drawable drawable) {
        delegate.setIcon(drawable);
    }

    @Override
    public void setLogo(int resId) {
        delegate.setLogo(resId);
    }

    @Override
    public void setLogo(Drawable drawable) {
        delegate.setLogo(drawable);
    }

    /**
     * List navigation state (adapter, listener, selected index and item count) is kept by the
     * wrapped bar; positions pass through with no range check.
     */
    @Override
    public void setListNavigationCallbacks(SpinnerAdapter spinnerAdapter, OnNavigationListener onNavigationListener) {
        delegate.setListNavigationCallbacks(spinnerAdapter, onNavigationListener);
    }

    @Override
    public void setSelectedNavigationItem(int position) {
        delegate.setSelectedNavigationItem(position);
    }

    @Override
    public int getSelectedNavigationIndex() {
        return delegate.getSelectedNavigationIndex();
    }

    @Override
    public int getNavigationItemCount() {
        return delegate.getNavigationItemCount();
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        delegate.setTitle(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        delegate.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        delegate.setSubtitle(charSequence);
    }

    @Override
    public void setSubtitle(int resId) {
        delegate.setSubtitle(resId);
    }

    @Override
    public void setDisplayOptions(int options) {
        delegate.setDisplayOptions(options);
    }

    /**
     * The mask goes along with the options, so only the bits set in mask are changed, while the
     * one-argument form replaces every option bit.
     */
    @Override
    public void setDisplayOptions(int options, int mask) {
        delegate.setDisplayOptions(options, mask);
    }

    /**
     * Each boolean display toggle is forwarded on its own, and getDisplayOptions reads back the
     * combined result from the wrapped bar.
     */
    @Override
    public void setDisplayUseLogoEnabled(boolean useLogo) {
        delegate.setDisplayUseLogoEnabled(useLogo);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean showHome) {
        delegate.setDisplayShowHomeEnabled(showHome);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        delegate.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean showTitle) {
        delegate.setDisplayShowTitleEnabled(showTitle);
    }

    @Override
    public void setDisplayShowCustomEnabled(boolean showCustom) {
        delegate.setDisplayShowCustomEnabled(showCustom);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        delegate.setBackgroundDrawable(drawable);
    }

    @Override
    public View getCustomView() {
        return delegate.getCustomView();
    }

    @Override
    public CharSequence getTitle() {
        return delegate.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return delegate.getSubtitle();
    }

    @Override
    public int getNavigationMode() {
        return delegate.getNavigationMode();
    }

    @Override
    public void setNavigationMode(int mode) {
        delegate.setNavigationMode(mode);
    }

    @Override
    public int getDisplayOptions() {
        return delegate.getDisplayOptions();
    }

    /**
     * Tabs come from the wrapped bar's newTab, so the tabs given to addTab, selectTab or removeTab
     * are its own objects; index arguments go through unchecked.
     */
    @Override
    public Tab newTab() {
        return delegate.newTab();
    }

    @Override
    public void addTab(Tab tab) {
        delegate.addTab(tab);
    }

    @Override
    public void addTab(Tab tab, boolean setSelected) {
        delegate.addTab(tab, setSelected);
    }

    @Override
    public void addTab(Tab tab, int position) {
        delegate.addTab(tab, position);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        delegate.addTab(tab, position, setSelected);
    }

    @Override
    public void removeTab(Tab tab) {
        delegate.removeTab(tab);
    }

    @Override
    public void removeTabAt(int position) {
        delegate.removeTabAt(position);
    }

    @Override
    public void removeAllTabs() {
        delegate.removeAllTabs();
    }

    @Override
    public void selectTab(Tab tab) {
        delegate.selectTab(tab);
    }

    @Override
    public Tab getSelectedTab() {
        return delegate.getSelectedTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return delegate.getTabAt(index);
    }

    @Override
    public int getTabCount() {
        return delegate.getTabCount();
    }

    /**
     * Height and showing state are read live on each call, so a show or hide issued directly on
     * the wrapped bar is reflected here.
     */
    @Override
    public int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void hide() {
        delegate.hide();
    }

    @Override
    public boolean isShowing() {
        return delegate.isShowing();
    }

    /**
     * Listeners are registered on the wrapped bar, so removal needs the same listener instance
     * that was added, through either object.
     */
    @Override
    public void addOnMenuVisibilityListener(OnMenuVisibilityListener onMenuVisibilityListener) {
        delegate.addOnMenuVisibilityListener(onMenuVisibilityListener);
    }

    @Override
    public void removeOnMenuVisibilityListener(OnMenuVisibilityListener onMenuVisibilityListener) {
        delegate.removeOnMenuVisibilityListener(onMenuVisibilityListener);
    }

    @Override
    public void setStackedBackgroundDrawable(Drawable drawable) {
        delegate.setStackedBackgroundDrawable(drawable);
    }

    @Override
    public void setSplitBackgroundDrawable(Drawable drawable) {
        delegate.setSplitBackgroundDrawable(drawable);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        delegate.setHomeButtonEnabled(enabled);
    }

    /**
     * The themed context comes from the wrapped bar, so views inflated with it take that bar's
     * theme.
     */
    @Override
    public Context getThemedContext() {
        return delegate.getThemedContext();
    }
}
