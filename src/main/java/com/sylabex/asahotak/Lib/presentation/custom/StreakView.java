package com.sylabex.asahotak.Lib.presentation.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the selection lines over a letter grid, each as a thick rounded stroke between two cell
 * centres, and turns touches into a new line from the touched cell to the cell under the finger.
 * The view covers the grid exactly: its width divided by the column count is the cell width.
 */
public class StreakView extends View {

    /**
     * The letters under the lines, [row][col].
     */
    public interface Grid {
        int getRowCount();

        int getColCount();

        char getLetter(int row, int col);

        /** The letters of this row, left to right. */
        default String getRow(int row) {
            StringBuilder sb = new StringBuilder();
            for (int col = 0; col < getColCount(); col++)
                sb.append(getLetter(row, col));
            return sb.toString();
        }
    }

    /**
     * A line from a start cell to an end cell, in one colour (ARGB).
     */
    public static class StreakLine {
        public int color;
        private int startRow;
        private int startCol;
        private int endRow;
        private int endCol;

        public StreakLine(int startRow, int startCol, int endRow, int endCol) {
            setStart(startRow, startCol);
            setEnd(endRow, endCol);
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setStart(int row, int col) {
            startRow = row;
            startCol = col;
        }

        public void setEnd(int row, int col) {
            endRow = row;
            endCol = col;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getStartCol() {
            return startCol;
        }

        public int getEndRow() {
            return endRow;
        }

        public int getEndCol() {
            return endCol;
        }
    }

    /** What a touch does to the line it draws; LetterBoard listens. */
    interface OnLineListener {
        void onLineBegin(StreakLine line);

        void onLineDrag(StreakLine line);

        void onLineEnd(StreakLine line);
    }

    /** The colour of a new line until someone colours it. */
    private static final int DEFAULT_LINE_COLOR = 0xAA888888;
    /** Stroke width as a fraction of the smaller cell side. */
    private static final float STROKE_FRACTION = 0.75f;

    private final List<StreakLine> lines = new ArrayList<StreakLine>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Grid grid;
    private OnLineListener lineListener;
    private StreakLine activeLine;
    /**
     * Snap is on until set otherwise, so lines keep to rows, columns and diagonals.
     */
    private boolean snapToGrid = true;
    private boolean interactive = true;
    private boolean overrideColorEnabled;
    private int overrideColor = 0xFFFFFFFF;

    public StreakView(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The letters under the lines, or null before a board has an adapter. */
    public Grid getGrid() {
        return grid;
    }

    public void setGrid(Grid grid) {
        this.grid = grid;
        invalidate();
    }

    void setOnLineListener(OnLineListener listener) {
        lineListener = listener;
    }

    /** With snap on, a dragged line keeps to the nearest of the eight directions. */
    public void setSnapToGrid(boolean snapToGrid) {
        this.snapToGrid = snapToGrid;
    }

    /** When false, touches are ignored and no line is drawn by dragging. */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        // Switching off in the middle of a drag removes the unfinished line, and onLineEnd is
        // never sent for it.
        if (!interactive && activeLine != null) {
            lines.remove(activeLine);
            activeLine = null;
            invalidate();
        }
    }

    /** When enabled, every line is drawn in the override colour instead of its own. */
    public void setEnableOverrideStreakLineColor(boolean enable) {
        overrideColorEnabled = enable;
        invalidate();
    }

    public void setOverrideStreakLineColor(int color) {
        overrideColor = color;
        invalidate();
    }

    /** Shows this line (once, however often it is added). */
    public void addStreakLine(StreakLine line) {
        // StreakLine does not override equals, so contains compares identity; an equal but
        // separate line is still added.
        if (line != null && !lines.contains(line)) {
            lines.add(line);
            invalidate();
        }
    }

    /** Removes the line shown last, if any. */
    public void popStreakLine() {
        if (lines.isEmpty())
            return;
        StreakLine line = lines.remove(lines.size() - 1);
        // Clearing it stops a later move or up event from reshaping a line that is no longer
        // shown.
        if (line == activeLine)
            activeLine = null;
        invalidate();
    }

    private int rows() {
        return grid == null ? 0 : grid.getRowCount();
    }

    private int cols() {
        return grid == null ? 0 : grid.getColCount();
    }

    private float cellWidth() {
        // Only called with a non-empty grid. With 0 columns or rows the float division yields
        // infinity or NaN instead of throwing.
        return (float) getWidth() / cols();
    }

    private float cellHeight() {
        return (float) getHeight() / rows();
    }

    private int cellRow(float y) {
        // Clamped so a finger dragged outside the view maps to the nearest edge cell.
        return Math.max(0, Math.min(rows() - 1, (int) Math.floor(y / cellHeight())));
    }

    private int cellCol(float x) {
        return Math.max(0, Math.min(cols() - 1, (int) Math.floor(x / cellWidth())));
    }

    /**
     * Moves the end of the line to this cell or, with snap on, to the cell nearest it along the
     * nearest of the eight directions, inside the grid. Returns whether the end changed.
     */
    private boolean moveEnd(StreakLine line, int row, int col) {
        int endRow = row;
        int endCol = col;
        if (snapToGrid) {
            int dr = row - line.getStartRow();
            int dc = col - line.getStartCol();
            int steps = Math.max(Math.abs(dr), Math.abs(dc));
            if (steps == 0) {
                endRow = line.getStartRow();
                endCol = line.getStartCol();
            } else {
                // Rounds the angle to the nearest multiple of 45°. For example, dr 2, dc 3 is
                // 33.7°, which becomes 45° with dy 1, dx 1. Then dr 1, dc 3 is 18.4°, which
                // becomes 0° with dy 0, dx 1.
                double octant = Math.round(Math.atan2(dr, dc) / (Math.PI / 4)) * (Math.PI / 4);
                int dy = (int) Math.round(Math.sin(octant));
                int dx = (int) Math.round(Math.cos(octant));
                // Shortens the snapped line one cell at a time until its end lies in the grid. At
                // the latest it stops when steps reaches 0, where the end is the start cell, which
                // is always inside.
                do {
                    endRow = line.getStartRow() + dy * steps;
                    endCol = line.getStartCol() + dx * steps;
                    steps--;
                } while (endRow < 0 || endCol < 0 || endRow >= rows() || endCol >= cols());
            }
        }
        // Lets the caller report a drag only when the end cell changes, not on every pixel of
        // movement.
        boolean changed = endRow != line.getEndRow() || endCol != line.getEndCol();
        line.setEnd(endRow, endCol);
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a down event means this view gets none of that gesture's later
        // events.
        if (!interactive || rows() == 0 || cols() == 0)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int row = cellRow(event.getY());
                int col = cellCol(event.getX());
                activeLine = new StreakLine(row, col, row, col);
                activeLine.color = DEFAULT_LINE_COLOR;
                // The line is shown from the touch down, drawn as a dot until the finger moves.
                lines.add(activeLine);
                ViewParent parent = getParent();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                if (lineListener != null)
                    lineListener.onLineBegin(activeLine);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (activeLine == null)
                    return false;
                if (moveEnd(activeLine, cellRow(event.getY()), cellCol(event.getX()))) {
                    if (lineListener != null)
                        lineListener.onLineDrag(activeLine);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP: {
                if (activeLine == null)
                    return false;
                StreakLine line = activeLine;
                // Applies the final position; its result is ignored because onLineEnd is sent
                // either way.
                moveEnd(line, cellRow(event.getY()), cellCol(event.getX()));
                // Cleared before the listener runs, so a listener that pops or re-adds the line
                // finds no active drag.
                activeLine = null;
                invalidate();
                if (lineListener != null)
                    lineListener.onLineEnd(line);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // An interrupted drag is no selection: its line goes away unreported.
                if (activeLine != null) {
                    lines.remove(activeLine);
                    activeLine = null;
                    invalidate();
                }
                return true;
            default:
                // Other actions, such as a second finger, are consumed only while a drag is in
                // progress.
                return activeLine != null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows() == 0 || cols() == 0)
            return;
        float cw = cellWidth();
        float ch = cellHeight();
        // For example, a 72 × 72 px cell gives a stroke 54 px wide.
        float width = Math.min(cw, ch) * STROKE_FRACTION;
        paint.setStrokeWidth(width);
        for (StreakLine line : lines) {
            paint.setColor(overrideColorEnabled ? overrideColor : line.color);
            float x1 = (line.getStartCol() + 0.5f) * cw;
            float y1 = (line.getStartRow() + 0.5f) * ch;
            float x2 = (line.getEndCol() + 0.5f) * cw;
            float y2 = (line.getEndRow() + 0.5f) * ch;
            // A line whose start and end are the same cell becomes a filled circle as wide as the
            // stroke, the same size as a line's round ends.
            if (x1 == x2 && y1 == y2) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x1, y1, width / 2, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x1, y1, x2, y2, paint);
            }
        }
    }
}
