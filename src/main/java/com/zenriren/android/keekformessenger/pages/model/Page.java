/*
 * Holds a file path fixed at construction, plus mutable offset, count, position, enabled and
 * timestamp values through plain getters and setters; selected can be set but is never read here.
 */
package com.zenriren.android.keekformessenger.pages.model;

public class Page {
    private String path;
    private int offset;
    private int count;
    private int position;
    private boolean selected;
    private boolean enabled;
    private long timestamp;

    public Page(String path) {
        this.path = path;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the text after the last slash, so "/sdcard/a/b.mp4" gives "b.mp4". With no slash,
     * lastIndexOf gives -1 and the whole path comes back; a null path throws.
     */
    public String getFileName() {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
