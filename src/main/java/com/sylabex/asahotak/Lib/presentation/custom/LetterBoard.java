package com.sylabex.asahotak.Lib.presentation.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import game.LetterAdapter;

/**
 * The word-search board: the letters of its adapter in cells of a fixed size, a grid-line
 * background under them and a StreakView above them. Dragging over the board draws a line and
 * reports the letters it covers to the OnLetterSelectionListener.
 */
public class LetterBoard extends ViewGroup {

    /**
     * A selection on the board: its line and the letters from its start cell to its end cell.
     */
    public interface OnLetterSelectionListener {
        void onSelectionBegin(StreakView.StreakLine line, String letters);

        void onSelectionDrag(StreakView.StreakLine line, String letters);

        void onSelectionEnd(StreakView.StreakLine line, String letters);
    }

    /**
     * In dp; the constructor turns it into pixels for the screen density.
     */
    private static final float CELL_SIZE_DP = 36f;
    /** Dark letters, for the light background the screen gives the board. */
    private static final int LETTER_COLOR = 0xFF212121;

    private final float baseCellSize;
    private float boardScaleX = 1f;
    private float boardScaleY = 1f;

    private final GridLineView gridLineBackground;
    private final LetterGridView letterGrid;
    private final StreakView streakView;
    private LetterAdapter adapter;
    private OnLetterSelectionListener selectionListener;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onLettersChanged();
        }
    };

    public LetterBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2, for example, 36 dp becomes 72 px per cell before any scaling.
        baseCellSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_SIZE_DP,
                getResources().getDisplayMetrics());
        gridLineBackground = new GridLineView(context);
        letterGrid = new LetterGridView(context);
        streakView = new StreakView(context);
        // Children are added in drawing order: grid lines at the bottom, then letters, then the
        // streak view on top. Being last, the streak view also gets touches first.
        addView(gridLineBackground);
        addView(letterGrid);
        addView(streakView);
        streakView.setOnLineListener(new StreakView.OnLineListener() {
            @Override
            public void onLineBegin(StreakView.StreakLine line) {
                // The selection listener has to be set before the first touch reaches the streak
                // view.
                selectionListener.onSelectionBegin(line, lettersOf(line));
            }

            @Override
            public void onLineDrag(StreakView.StreakLine line) {
                selectionListener.onSelectionDrag(line, lettersOf(line));
            }

            @Override
            public void onLineEnd(StreakView.StreakLine line) {
                selectionListener.onSelectionEnd(line, lettersOf(line));
            }
        });
    }

    public void setDataAdapter(LetterAdapter adapter) {
        // Unregistering keeps the old adapter from re-laying out this board when its letters
        // change.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(adapterObserver);
        this.adapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(adapterObserver);
        // This also runs for a null adapter, so the board drops to zero size and draws nothing.
        onLettersChanged();
    }

    public void setOnLetterSelectionListener(OnLetterSelectionListener listener) {
        selectionListener = listener;
    }

    public StreakView getStreakView() {
        return streakView;
    }

    /** The view drawing the grid lines, under the letters. */
    public View getGridLineBackground() {
        return gridLineBackground;
    }

    public void addStreakLine(StreakView.StreakLine line) {
        streakView.addStreakLine(line);
    }

    public void popStreakLine() {
        streakView.popStreakLine();
    }

    /**
     * Multiplies the cell width by x and the cell height by y; the board is laid out again at the
     * new size. Factors that are not positive and finite (from a board of width 0) are ignored.
     */
    public void scale(float x, float y) {
        // Written as a negation so NaN is rejected too: every comparison with NaN is false.
        if (!(x > 0 && y > 0 && !Float.isInfinite(x) && !Float.isInfinite(y)))
            return;
        // Factors accumulate; two calls of scale(2, 2) make cells four times as wide and high.
        boardScaleX *= x;
        boardScaleY *= y;
        requestLayout();
        invalidateChildren();
    }

    private int rows() {
        return adapter == null ? 0 : adapter.getRowCount();
    }

    private int cols() {
        return adapter == null ? 0 : adapter.getColCount();
    }

    private int gridWidth() {
        // For example, 10 columns of 72 px at scale 0.5 give 360 px.
        return (int) Math.floor(cols() * baseCellSize * boardScaleX);
    }

    private int gridHeight() {
        return (int) Math.floor(rows() * baseCellSize * boardScaleY);
    }

    private void onLettersChanged() {
        streakView.setGrid(adapter);
        requestLayout();
        invalidateChildren();
    }

    private void invalidateChildren() {
        gridLineBackground.invalidate();
        letterGrid.invalidate();
        streakView.invalidate();
    }

    /** The width and height of a cell on a view as big as the board, or null with no cells. */
    private float[] cellSize(View view) {
        if (rows() == 0 || cols() == 0)
            return null;
        return new float[]{(float) view.getWidth() / cols(), (float) view.getHeight() / rows()};
    }

    /** The letters covered by the line, from its start cell to its end cell. */
    private String lettersOf(StreakView.StreakLine line) {
        if (adapter == null)
            return "";
        int dr = line.getEndRow() - line.getStartRow();
        int dc = line.getEndCol() - line.getStartCol();
        // Steps is the longer of the two offsets, so a straight or diagonal line visits each of
        // its cells once. Start (2,1) to end (2,4) gives steps 3 and four letters.
        int steps = Math.max(Math.abs(dr), Math.abs(dc));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= steps; i++) {
            // With steps 0 the line is a single cell; the guard avoids dividing by zero. For lines
            // that are not straight or diagonal, rounding picks the nearest cell at each step.
            int row = line.getStartRow() + (steps == 0 ? 0 : Math.round((float) i * dr / steps));
            int col = line.getStartCol() + (steps == 0 ? 0 : Math.round((float) i * dc / steps));
            sb.append(adapter.getLetter(row, col));
        }
        return sb.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The board is as big as its cells, but never bigger than its parent allows: then the
        // cells shrink alike, so the whole grid stays on the screen.
        int w = gridWidth();
        int h = gridHeight();
        // Fit is the largest factor at which the grid still fits the parent. For example, a 720 px
        // grid in 540 px of room gives 0.75 on both axes, so cells keep their shape.
        float fit = 1f;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && w > 0)
            fit = Math.min(fit, (float) (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / w);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && h > 0)
            fit = Math.min(fit, (float) (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / h);
        // Padding wider than the offered size makes fit negative; it is clamped to 0 so sizes
        // never go negative.
        w = (int) (w * Math.max(fit, 0f));
        h = (int) (h * Math.max(fit, 0f));
        // Every layer is measured to exactly the grid size, so all three compute the same cell
        // size from their own width and height.
        int exactW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(exactW, exactH);
        setMeasuredDimension(w + getPaddingLeft() + getPaddingRight(),
                h + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // All layers are stacked at the same origin, so a cell covers the same pixels in each
            // of them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Draws the lines between the cells. */
    private class GridLineView extends View {
        private final Paint paint = new Paint();

        GridLineView(Context context) {
            super(context);
            paint.setStrokeWidth(1f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float[] cell = cellSize(this);
            if (cell == null)
                return;
            // Keeps the letter RGB and replaces the alpha with 0x66, so the lines are a
            // translucent version of the letter colour.
            paint.setColor(LETTER_COLOR & 0x00FFFFFF | 0x66000000);
            // The loop runs to cols() inclusive, so the outer border lines are drawn too: cols + 1
            // vertical lines.
            for (int c = 0; c <= cols(); c++)
                canvas.drawLine(c * cell[0], 0, c * cell[0], getHeight(), paint);
            for (int r = 0; r <= rows(); r++)
                canvas.drawLine(0, r * cell[1], getWidth(), r * cell[1], paint);
        }
    }

    /** Draws each letter centred in its cell. */
    private class LetterGridView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterGridView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float[] cell = cellSize(this);
            if (cell == null)
                return;
            float cw = cell[0];
            float ch = cell[1];
            paint.setColor(LETTER_COLOR);
            // The text height is 55% of the smaller cell side, so letters fit non-square cells.
            paint.setTextSize(Math.min(cw, ch) * 0.55f);
            // Ascent is negative and descent positive; shifting by minus half their sum centres
            // the glyphs on the cell middle rather than on the baseline.
            float baseline = -(paint.ascent() + paint.descent()) / 2;
            // A single reused one-char buffer avoids building a String for every cell on each
            // draw.
            char[] one = new char[1];
            for (int r = 0; r < rows(); r++)
                for (int c = 0; c < cols(); c++) {
                    one[0] = adapter.getLetter(r, c);
                    canvas.drawText(one, 0, 1, (c + 0.5f) * cw, (r + 0.5f) * ch + baseline, paint);
                }
        }
    }
}
