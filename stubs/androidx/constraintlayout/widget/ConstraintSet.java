package androidx.constraintlayout.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx's ConstraintSet (not served here). clone(layout) takes the layout's
 * children, connect(id, side, id, side) joins a side of one to another view, and applyTo(layout)
 * applies it: a child joined to its parent on both sides of an axis is centred on that axis.
 */
public class ConstraintSet {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    private final Map<Integer, Map<Integer, Integer>> connections = new HashMap<>();

    public void clone(ConstraintLayout layout) {
        connections.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            connections.put(layout.getChildAt(i).getId(), new HashMap<>());
        }
    }

    public void connect(int startId, int startSide, int endId, int endSide) {
        // An id not taken by clone throws here; ConstraintSet creates its entry.
        connections.get(startId).put(startSide, endId);
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Map<Integer, Integer> sides = connections.get(child.getId());
            if (sides == null) {
                continue;
            }
            Integer parent = layout.getId();
            int gravity = Gravity.NO_GRAVITY;
            // Only both-sides-to-parent links take effect; ConstraintSet also lays out links to
            // other views.
            if (parent.equals(sides.get(LEFT)) && parent.equals(sides.get(RIGHT))) {
                gravity |= Gravity.CENTER_HORIZONTAL;
            }
            if (parent.equals(sides.get(TOP)) && parent.equals(sides.get(BOTTOM))) {
                gravity |= Gravity.CENTER_VERTICAL;
            }
            ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity = gravity;
            child.requestLayout();
        }
    }
}
