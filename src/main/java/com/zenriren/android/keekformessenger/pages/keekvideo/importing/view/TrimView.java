/*
 * Drives a video trim bar: start, end and preview cursor views slide horizontally over a strip of
 * nine thumbnails. Their left margins become pixel positions, which are reported as fractions of
 * the strip width. initLayout must run first, because its layout callback sizes the strip and sets
 * the bounds, span limit and cursor offset that every touch and fraction method reads. Dragging
 * start or end keeps the selection no wider than maxSpan by pushing the other cursor, resizes the
 * shaded areas outside the selection and notifies the RangeListener. Moving the preview seeks the
 * PlaybackControl, and thumbnails arrive through onImagePath by index.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing.view;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.keekvideo.importing.ImportVideoActivity;
import com.zenriren.media.handler.MultiImageListener;

public class TrimView implements OnTouchListener, CursorController, MultiImageListener {

    /**
     * Must be set before the user drags the start or end cursor, since those branches call
     * isPlaying without a null check; notifyPreviewChanged does check for null.
     */
    PlaybackControl player;
    FrameListener frameListener;

    ViewGroup container;
    protected View startCursor;
    protected View endCursor;
    protected View previewCursor;

    protected ViewGroup thumbnailLayout;

    /**
     * Positions are pixel x values on the same axis as the cursor margins, bounded by minBound and
     * maxBound.
     */
    protected int startPosition = 0;
    protected int endPosition = 0;
    protected int previewPosition = 0;

    /**
     * Largest allowed endPosition minus startPosition in pixels, set in the layout callback from
     * the reserved widths times the aspect ratio.
     */
    int maxSpan;

    /**
     * Subtracted from a position to get the preview cursor's left margin, and added back when a
     * margin is turned into a position.
     */
    int previewOffset;
    /**
     * Distance from the start cursor's left margin to the point used as its position: half its
     * measured width minus 2.
     */
    int cursorOffset;

    /**
     * Pixel range of the thumbnail strip. maxBound is minBound plus the strip width, and
     * totalWidth is their difference, which is the divisor for every fraction.
     */
    int maxBound;
    int minBound;
    int totalWidth;

    int reserved1;
    int reserved2;
    int reserved3;

    /**
     * downX is the raw touch x minus the cursor's margin at ACTION_DOWN, so x - downX is the
     * margin that keeps the grip point under the finger. lastDelta lets MOVE events that bring no
     * change be skipped.
     */
    private int downX;
    private int lastDelta;
    private RangeListener rangeListener;
    /**
     * Shade the strip outside the selection: preShadow spans minBound to startPosition and
     * postShadow spans endPosition to maxBound, with widths never below 0.
     */
    View preShadow;
    View postShadow;

    /**
     * Only looks up the six child views by id; nothing is measured or listened to until initLayout
     * runs.
     */
    public TrimView(RelativeLayout container) {
        this.container = container;
        thumbnailLayout = (ViewGroup) container.findViewById(R.id.thumbnail_layout);
        startCursor = container.findViewById(R.id.cursor_start);
        endCursor = container.findViewById(R.id.cursor_end);
        previewCursor = container.findViewById(R.id.cursor_preview);
        preShadow = container.findViewById(R.id.pre_shadow);
        postShadow = container.findViewById(R.id.post_shadow);
    }

    /**
     * Removes touch handling from both cursors and the strip; the preview cursor's listener is
     * switched by setPreviewVisible.
     */
    public void detachListeners() {
        startCursor.setOnTouchListener(null);
        endCursor.setOnTouchListener(null);
        thumbnailLayout.setOnTouchListener(null);
    }

    public void setPlayer(PlaybackControl player) {
        this.player = player;
    }

    public void setRangeListener(RangeListener l) {
        rangeListener = l;
    }

    public void setFrameListener(FrameListener l) {
        frameListener = l;
    }

    /**
     * @param path          path of the video
     * @param reservedLeft  reserved space for the left
     * @param reservedRight reserved space for the right
     * @param aspectRatio   video aspect ratio
     */
    @SuppressWarnings("deprecation")
    public void initLayout(String path, int reservedLeft, int reservedRight, float aspectRatio) {

        // Start and end become draggable at once, but their bounds are only meaningful after the
        // layout callback below has run.
        startCursor.setOnTouchListener(this);
        endCursor.setOnTouchListener(this);

        final ViewTreeObserver vto = container.getViewTreeObserver();

        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                // Runs after measurement, so the strip's height is known. While
                // ImportVideoActivity.scrollTouched is true the listener stays registered and this
                // sizing reruns on every global layout pass; otherwise it runs once.
                @Override
                public void onGlobalLayout() {
                    // removing the listener from a dead observer throws
                    if (vto.isAlive() &&
                            !ImportVideoActivity.scrollTouched) {
                        // removeGlobalOnLayoutListener is the deprecated name used before API 16,
                        // which is why initLayout suppresses deprecation warnings.
                        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            vto.removeGlobalOnLayoutListener(this);
                        } else {
                            vto.removeOnGlobalLayoutListener(this);
                        }
                    }

                    final int height = thumbnailLayout.getMeasuredHeight();
                    // Integer division comes first: a height of 100 gives 100 / 3 = 33 and a
                    // thumbnail size of 66, so the strip is 9 * 66 = 594 pixels wide.
                    final int thumbnailSize = 2 * (height / 3);

                    thumbnailLayout.getLayoutParams().width = 9 * thumbnailSize;

                    maxBound = minBound + 9 * thumbnailSize;

                    // With reservedLeft 40, reservedRight 60 and aspectRatio 1.5 the span limit is
                    // (int) 150.0 = 150. Both parameters must be effectively final to be read
                    // inside this callback.
                    maxSpan = (int) ((reservedLeft + reservedRight) * aspectRatio);

                    // Each layout puts the end at the strip's right edge and parks the preview at
                    // its left edge; startPosition keeps its current value.
                    endPosition = maxBound;
                    previewPosition = minBound;

                    // A start cursor 20 pixels wide gives 20 / 2 - 2 = 8.
                    cursorOffset = startCursor.getMeasuredWidth() / 2 - 2;
                    totalWidth = maxBound - minBound;
                }
            });
        }
    }

    /**
     * Always returns true, so the touched view keeps receiving the MOVE and UP events of the
     * gesture that began with its DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Raw screen x is used so the value does not shift as the dragged view itself moves.
        int x = (int) event.getRawX();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // A cursor at margin 50 touched at raw x 80 gives downX 30; a later move to raw x
                // 100 yields delta 70, which becomes the new margin.
                downX = x - params.leftMargin;
                // Reset so the first MOVE is handled, unless its delta happens to be -1.
                lastDelta = -1;
                break;
            case MotionEvent.ACTION_MOVE: {
                RelativeLayout.LayoutParams cursorParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                int delta = x - downX;

                // An equal delta would repeat the last layout, so skipping it avoids redundant
                // layout, listener and seek calls.
                if (delta != lastDelta) {
                    lastDelta = delta;

                    switch (v.getId()) {
                        case R.id.cursor_start:
                            // Accepts margins strictly between the left edge and the end position,
                            // both converted to margins by subtracting cursorOffset. For example,
                            // minBound 0, cursorOffset 8 and endPosition 500 accept margins from
                            // -7 to 491.
                            if (delta > minBound - cursorOffset &&
                                    delta < endPosition - cursorOffset) {
                                // When paused, the preview follows the start cursor. During
                                // playback it is only pulled along once the new start has reached
                                // or passed it.
                                if (!player.isPlaying() ||
                                        (player.isPlaying() && previewPosition <= cursorOffset + delta)) {
                                    RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewCursor.getLayoutParams();
                                    previewParams.leftMargin = cursorOffset + delta - previewOffset;
                                    previewCursor.setLayoutParams(previewParams);

                                    previewPosition = cursorOffset + delta;
                                    notifyPreviewChanged();
                                }

                                cursorParams.leftMargin = delta;
                                // The start position is the margin plus cursorOffset, and that
                                // point is what gets compared with endPosition.
                                startPosition = cursorOffset + delta;

                                // With maxSpan 300, start 100 and end 500, overflow is -100 and
                                // the end cursor moves to 400.
                                int overflow = maxSpan - (endPosition - startPosition);
                                if (overflow < 0) {
                                    RelativeLayout.LayoutParams endParams = (RelativeLayout.LayoutParams)
                                            endCursor.getLayoutParams();
                                    endParams.leftMargin += overflow;
                                    endCursor.setLayoutParams(endParams);
                                    endPosition += overflow;

                                    ((RelativeLayout.LayoutParams) postShadow.getLayoutParams()).width = Math.max(maxBound - endPosition, 0);

                                    // Pulling the end left can leave the preview beyond it, so the
                                    // preview is moved onto the new end and the player seeks
                                    // there.
                                    if (endPosition < previewPosition) {
                                        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewCursor.getLayoutParams();
                                        previewParams.leftMargin = endPosition - previewOffset;
                                        previewCursor.setLayoutParams(previewParams);
                                        previewPosition = endPosition;
                                        notifyPreviewChanged();
                                    }
                                }
                            } else if (delta <= minBound - cursorOffset) {
                                // The clamp branches pin the cursor at an edge but skip the
                                // maxSpan check, which ACTION_UP applies on release.
                                cursorParams.leftMargin = minBound - cursorOffset;
                                startPosition = minBound;
                            } else if (endPosition - cursorOffset <= delta) {
                                // Reaching the end gives an empty selection, with start equal to
                                // end.
                                cursorParams.leftMargin = endPosition - cursorOffset;
                                startPosition = endPosition;
                            }
                            ((RelativeLayout.LayoutParams) preShadow.getLayoutParams()).width =
                                    Math.max(startPosition - minBound, 0);
                            // The listener receives the range after every handled move, clamped
                            // ones included.
                            notifyRangeChanged();
                            break;
                        case R.id.cursor_end:
                            // The end cursor has no offset: its margin is its position, compared
                            // directly with startPosition and maxBound, and both bounds are
                            // exclusive.
                            if (delta > startPosition &&
                                    delta < maxBound) {
                                // When paused, the preview follows the end cursor. During playback
                                // it is pulled only if the new end is at or left of it.
                                if (!player.isPlaying() ||
                                        (player.isPlaying() && delta <= previewPosition)) {
                                    RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewCursor.getLayoutParams();
                                    previewParams.leftMargin = delta - previewOffset;
                                    previewCursor.setLayoutParams(previewParams);

                                    previewPosition = delta;
                                    notifyPreviewChanged();
                                }
                                cursorParams.leftMargin = delta;
                                endPosition = delta;

                                // A span wider than maxSpan pushes the start cursor right until
                                // the span equals maxSpan.
                                int overflow = maxSpan - (endPosition - startPosition);
                                if (overflow < 0) {
                                    RelativeLayout.LayoutParams prevParams = (RelativeLayout.LayoutParams)
                                            startCursor.getLayoutParams();
                                    prevParams.leftMargin -= overflow;
                                    startCursor.setLayoutParams(prevParams);
                                    startPosition -= overflow;

                                    ((RelativeLayout.LayoutParams) preShadow.getLayoutParams()).width = Math.max(startPosition - minBound, 0);

                                    //Move time according to updated start position
                                    if (previewPosition <= startPosition) {
                                        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewCursor.getLayoutParams();
                                        previewParams.leftMargin = startPosition - previewOffset;
                                        previewCursor.setLayoutParams(previewParams);
                                        previewPosition = startPosition;
                                        notifyPreviewChanged();
                                    }
                                }
                            } else if (delta >= maxBound) {
                                // The cursor is clamped at the right edge; as with the start
                                // clamps, the span limit is enforced on release.
                                cursorParams.leftMargin = maxBound;
                                endPosition = maxBound;
                            } else if (delta <= startPosition) {
                                // A delta at or left of startPosition gives a zero-width
                                // selection, with the end sitting on the start.
                                cursorParams.leftMargin = startPosition;
                                endPosition = startPosition;
                            }
                            ((RelativeLayout.LayoutParams) postShadow.getLayoutParams()).width = Math.max(maxBound - endPosition, 0);
                            notifyRangeChanged();
                            break;
                        case R.id.cursor_preview:
                            // The preview is limited to the range from startPosition to
                            // endPosition, and its position is the margin plus previewOffset.
                            if (endPosition - previewOffset <= delta) {
                                cursorParams.leftMargin = endPosition - previewOffset;
                                previewPosition = endPosition;
                            } else if (delta <= startPosition - previewOffset) {
                                cursorParams.leftMargin = startPosition - previewOffset;
                                previewPosition = startPosition;
                            } else {
                                cursorParams.leftMargin = delta;
                                previewPosition = previewOffset + delta;
                            }
                            notifyPreviewChanged();
                            break;
                    }
                    // The dragged cursor's params are written back once for all three cases, after
                    // its branch has changed them.
                    v.setLayoutParams(cursorParams);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Re-applies the span limit on release, since a drag that ended in a clamp branch
                // can leave the selection wider than maxSpan. For example, maxSpan 300,
                // endPosition 500 and a start clamped to minBound 0 give overflow -200, so the end
                // cursor moves back to 300.
                int overflow = maxSpan - (endPosition - startPosition);
                switch (v.getId()) {
                    case R.id.cursor_start:
                        if (overflow < 0) {
                            RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams)
                                    endCursor.getLayoutParams();
                            nextParams.leftMargin += overflow;
                            endCursor.setLayoutParams(nextParams);
                            endPosition += overflow;

                            ((RelativeLayout.LayoutParams) postShadow.getLayoutParams()).width = Math.max(maxBound - endPosition, 0);

                            //Move time according to updated end position
                            if (endPosition < previewPosition) {
                                RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewCursor.getLayoutParams();
                                previewParams.leftMargin = endPosition - previewOffset;
                                previewCursor.setLayoutParams(previewParams);
                                previewPosition = endPosition;
                                notifyPreviewChanged();
                            }
                        }
                        break;
                    case R.id.cursor_end:
                        if (overflow < 0) {
                            RelativeLayout.LayoutParams prevParams = (RelativeLayout.LayoutParams)
                                    startCursor.getLayoutParams();
                            prevParams.leftMargin -= overflow;
                            startCursor.setLayoutParams(prevParams);
                            startPosition -= overflow;

                            ((RelativeLayout.LayoutParams) preShadow.getLayoutParams()).width = Math.max(startPosition - minBound, 0);

                            //Move time according to updated start position
                            if (previewPosition <= startPosition) {
                                RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewCursor.getLayoutParams();
                                previewParams.leftMargin = startPosition - previewOffset;
                                previewCursor.setLayoutParams(previewParams);
                                previewPosition = startPosition;
                                notifyPreviewChanged();
                            }
                        }
                        break;
                }
                break;
            }
        }
        return true;
    }

    /**
     * Does nothing when no listener is set. The fractions are taken relative to minBound over
     * totalWidth.
     */
    private void notifyRangeChanged() {
        if (rangeListener != null)
            rangeListener.onRangeChanged(getStartFraction(), getEndFraction());
    }

    /**
     * Does nothing without a player; otherwise it seeks to the preview position as a fraction of
     * the strip.
     */
    final void notifyPreviewChanged() {
        if (player != null)
            player.seekTo(getPreviewFraction());
    }

    /**
     * Hiding uses INVISIBLE, so the cursor keeps its place in the layout, and removes its touch
     * listener so it cannot be dragged while hidden.
     */
    @Override
    public void setPreviewVisible(boolean visible) {
        if (visible) {
            previewCursor.setOnTouchListener(this);
            previewCursor.setVisibility(View.VISIBLE);
        } else {
            previewCursor.setOnTouchListener(null);
            previewCursor.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public float getStartFraction() {
        // This is float division, so before the layout callback, when totalWidth is 0, the result
        // is NaN or infinity rather than an exception. With minBound 0, startPosition 150 and
        // totalWidth 600 it gives 0.25.
        return ((float) (startPosition - minBound)) / totalWidth;
    }

    @Override
    public float getEndFraction() {
        return ((float) (endPosition - minBound)) / totalWidth;
    }

    @Override
    public float getSelectionFraction() {
        // Once a start or end cursor is released the span is at most maxSpan, so maxSpan 150 over
        // totalWidth 600 caps the result at 0.25.
        return ((float) (endPosition - startPosition)) / totalWidth;
    }

    public float getPreviewFraction() {
        return ((float) (previewPosition - minBound)) / totalWidth;
    }

    @Override
    public int fractionToMargin(float fraction) {
        // Inverse of getPreviewFraction for margins: minBound 0, totalWidth 594, fraction 0.5 and
        // previewOffset 0 give 297, and the cast truncates toward zero.
        int margin = minBound + ((int) (totalWidth * fraction)) - previewOffset;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                previewCursor.getLayoutParams();
        // When the margin differs, bit 30 is set, so 297 becomes 0x40000000 | 297, and callers
        // must clear that bit before using the value as a margin.
        if (lp.leftMargin == margin)
            return margin;
        else
            // flag bit marks a margin that differs from the current one
            return 0x40000000 | margin;
    }

    /**
     * Moves the preview cursor and updates previewPosition but, unlike a touch drag, does not call
     * notifyPreviewChanged, so the player is not sought.
     */
    @Override
    public void setPreviewMargin(int margin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                previewCursor.getLayoutParams();
        lp.leftMargin = margin;
        previewCursor.setLayoutParams(lp);
        previewPosition = previewOffset + margin;
    }

    /**
     * Batch delivery is ignored; thumbnails are filled one at a time through onImagePath.
     */
    @Override
    public void onImagePaths(int index, String[] path) {
    }

    @Override
    public void onImagePath(int index, String path) {
        // The index is the child position in the strip. An index with no child gives null and is
        // skipped, and decodeFile returns null for an unreadable file, which clears the image.
        ImageView imageView = (ImageView) thumbnailLayout.getChildAt(index);
        if (imageView != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

}
