/*
 * Turns pixel values and sentinel codes into LayoutParams for one view, choosing the params class
 * that fits its parent. set stores the size through size() and then calls setPos, which records x
 * and y, adds relative rules or gravity and recomputes margins. Each method writes the params back
 * with setLayoutParams. The stored x, y and hasPos let later rule, alignment or size calls redo
 * the margins, since a new right or bottom rule can move the offset to the opposite edge.
 */
package asum.xframework.xlayoutparam.utils.hiden;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 控件区域(位置与尺寸)设置的基础实现，通过修改控件的 LayoutParams 生效。
 * 父布局可为 RelativeLayout、LinearLayout、FrameLayout(及其子类)；其他父布局只设置尺寸与外边距。
 * 控件已添加到父布局时按父布局类型处理，未添加时按控件现有 LayoutParams 的类型处理。
 * <p>
 * 数值单位为 px，以下取值有特殊含义：
 * <ul>
 * <li>宽/高：Integer.MAX_VALUE 填充父控件，Integer.MAX_VALUE-1 包裹内容</li>
 * <li>x/y：Integer.MAX_VALUE-3 居中(水平/竖直)</li>
 * <li>x：Integer.MAX_VALUE-4 靠父控件左侧，Integer.MAX_VALUE-6 靠父控件右侧</li>
 * <li>y：Integer.MAX_VALUE-7 靠父控件底部</li>
 * </ul>
 * 其余 x/y 为外边距：x 一般为左外边距，y 一般为上外边距。
 * 若控件只从右侧定位(rightConnectLeft / rightAlignRight / 靠右)且宽度不是填充，x 为右外边距；
 * 若控件只从底部定位(bottomConnectTop / bottomAlignBottom)且高度不是填充，y 为下外边距。
 * <p>
 * 连接/对齐方法(xxxConnectXxx、xxxAlignXxx)只在 RelativeLayout 中有意义，
 * 与 set 的调用顺序无关；锚点控件没有 id 时会为其生成一个。
 */
public abstract class XBaseArea {

    /**
     * The codes sit just below Integer.MAX_VALUE, far above practical pixel values, and compare
     * exactly against the double arguments.
     */
    protected static final int FILL = Integer.MAX_VALUE;
    protected static final int WRAP = Integer.MAX_VALUE - 1;
    protected static final int CENTER = Integer.MAX_VALUE - 3;
    protected static final int LEFT = Integer.MAX_VALUE - 4;
    protected static final int RIGHT = Integer.MAX_VALUE - 6;
    protected static final int BOTTOM = Integer.MAX_VALUE - 7;

    protected View view;

    /**
     * False until setPos runs; until then setSize, rules and alignments leave existing margins
     * alone.
     */
    private boolean hasPos;
    private double x;
    private double y;

    public XBaseArea(View view) {
        this.view = view;
    }

    /**
     * 设置位置与尺寸，宽高相同
     * @param x x
     * @param y y
     * @param wh 宽与高
     */
    public XBaseArea set(double x, double y, double wh) {
        return set(x, y, wh, wh);
    }

    /**
     * 设置位置与尺寸
     * @param x x
     * @param y y
     * @param w 宽
     * @param h 高
     */
    public XBaseArea set(double x, double y, double w, double h) {
        // Size is written first, so setPos reads params that are already converted and sized.
        ViewGroup.LayoutParams lp = params(false);
        lp.width = size(w);
        lp.height = size(h);
        view.setLayoutParams(lp);
        return setPos(x, y);
    }

    /**
     * 只设置尺寸，位置不变
     */
    public XBaseArea setSize(double w, double h) {
        ViewGroup.LayoutParams lp = params(false);
        lp.width = size(w);
        lp.height = size(h);
        // Resizing can flip the right/bottom choice, because margins checks for MATCH_PARENT, so
        // margins are redone once a position exists.
        if (hasPos) margins(lp);
        view.setLayoutParams(lp);
        return this;
    }

    /**
     * 只设置位置，尺寸不变
     */
    public XBaseArea setPos(double x, double y) {
        this.x = x;
        this.y = y;
        this.hasPos = true;
        ViewGroup.LayoutParams lp = params(false);
        // Relative parents use rules; the others use gravity, which only LinearLayout and
        // FrameLayout params carry.
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            // All six position rules are cleared first, so repeated setPos calls replace rather
            // than pile up. Connect rules such as BELOW are kept.
            rlp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            rlp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.removeRule(RelativeLayout.CENTER_VERTICAL);
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // For x = CENTER, y = 20, only CENTER_HORIZONTAL is added; the 20 becomes the top
            // margin in margins().
            if (x == CENTER) rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            else if (x == LEFT) rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else if (x == RIGHT) rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (y == CENTER) rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            else if (y == BOTTOM) rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            // x = RIGHT, y = CENTER gives RIGHT | CENTER_VERTICAL. Plain numbers add no gravity
            // bits.
            int horizontal = x == CENTER ? Gravity.CENTER_HORIZONTAL
                    : x == LEFT ? Gravity.LEFT
                    : x == RIGHT ? Gravity.RIGHT : 0;
            int vertical = y == CENTER ? Gravity.CENTER_VERTICAL
                    : y == BOTTOM ? Gravity.BOTTOM : 0;
            // No bits means -1, the unset gravity for these params, rather than 0.
            setGravity(lp, (horizontal | vertical) == 0 ? -1 : (horizontal | vertical));
        }
        // Margins are computed after the rules, since the rules decide whether x and y go to the
        // right and bottom edges.
        margins(lp);
        view.setLayoutParams(lp);
        return this;
    }

    /**
     * 顶部连接到指定控件的底部(在其下方)
     */
    public XBaseArea topConnectBottom(View anchor) {
        return rule(RelativeLayout.BELOW, anchor);
    }

    /**
     * 底部连接到指定控件的顶部(在其上方)
     */
    public XBaseArea bottomConnectTop(View anchor) {
        return rule(RelativeLayout.ABOVE, anchor);
    }

    /**
     * 左侧连接到指定控件的右侧(在其右边)
     */
    public XBaseArea leftConnectRight(View anchor) {
        return rule(RelativeLayout.RIGHT_OF, anchor);
    }

    /**
     * 右侧连接到指定控件的左侧(在其左边)
     */
    public XBaseArea rightConnectLeft(View anchor) {
        return rule(RelativeLayout.LEFT_OF, anchor);
    }

    /**
     * 顶部与指定控件顶部对齐
     */
    public XBaseArea topAlignTop(View anchor) {
        return rule(RelativeLayout.ALIGN_TOP, anchor);
    }

    /**
     * 底部与指定控件底部对齐
     */
    public XBaseArea bottomAlignBottom(View anchor) {
        return rule(RelativeLayout.ALIGN_BOTTOM, anchor);
    }

    /**
     * 左侧与指定控件左侧对齐
     */
    public XBaseArea leftAlignLeft(View anchor) {
        return rule(RelativeLayout.ALIGN_LEFT, anchor);
    }

    /**
     * 右侧与指定控件右侧对齐
     */
    public XBaseArea rightAlignRight(View anchor) {
        return rule(RelativeLayout.ALIGN_RIGHT, anchor);
    }

    /**
     * 靠父控件右侧
     */
    public XBaseArea alignParentRight() {
        ViewGroup.LayoutParams lp = params(false);
        if (lp instanceof RelativeLayout.LayoutParams) {
            // Left and centring rules would conflict with the right edge, so they are removed.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            // Keeps the vertical gravity bits and replaces the horizontal part with RIGHT.
            setGravity(lp, (gravity(lp) & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.RIGHT);
        }
        // Stored x is not updated, so a later setPos drops ALIGN_PARENT_RIGHT unless x is RIGHT.
        // When the width does not fill, x lands in the right margin: x = 30 gives rightMargin 30,
        // leftMargin 0.
        if (hasPos) margins(lp);
        view.setLayoutParams(lp);
        return this;
    }

    /**
     * 在父控件中竖直居中
     */
    public XBaseArea parentCenterVertical() {
        ViewGroup.LayoutParams lp = params(false);
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            // Keeps the horizontal bits and replaces the vertical part with CENTER_VERTICAL.
            setGravity(lp, (gravity(lp) & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_VERTICAL);
        }
        if (hasPos) margins(lp);
        view.setLayoutParams(lp);
        return this;
    }

    private XBaseArea rule(int verb, View anchor) {
        // Rules refer to the anchor by id, so an anchor without one gets a generated id.
        if (anchor.getId() == View.NO_ID) {
            anchor.setId(View.generateViewId());
        }
        // params(true) makes RelativeLayout params for a view not yet added, so a rule set before
        // addView is kept. With another parent type the rule is ignored.
        ViewGroup.LayoutParams lp = params(true);
        if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).addRule(verb, anchor.getId());
            // A new LEFT_OF, ALIGN_RIGHT, ABOVE or ALIGN_BOTTOM rule can move x or y to the
            // opposite margin. For example, set(10, 0, WRAP, WRAP) followed by rightConnectLeft(b)
            // yields rightMargin 10, leftMargin 0.
            if (hasPos) margins(lp);
            view.setLayoutParams(lp);
        }
        return this;
    }

    /**
     * 按当前的位置值与规则计算外边距
     */
    private void margins(ViewGroup.LayoutParams lp) {
        // Plain ViewGroup.LayoutParams have no margins, so nothing is done.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        boolean fromRight = false;
        boolean fromBottom = false;
        if (lp instanceof RelativeLayout.LayoutParams) {
            int[] rules = ((RelativeLayout.LayoutParams) lp).getRules();
            // fromRight holds only when a rule anchors the right edge, none anchors the left and
            // the width is not MATCH_PARENT. fromBottom works the same way, with
            // ABOVE/ALIGN_BOTTOM against BELOW/ALIGN_TOP and the height.
            fromRight = (rules[RelativeLayout.LEFT_OF] != 0 || rules[RelativeLayout.ALIGN_RIGHT] != 0
                    || rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0)
                    && rules[RelativeLayout.RIGHT_OF] == 0 && rules[RelativeLayout.ALIGN_LEFT] == 0
                    && rules[RelativeLayout.ALIGN_PARENT_LEFT] == 0
                    && lp.width != ViewGroup.LayoutParams.MATCH_PARENT;
            fromBottom = (rules[RelativeLayout.ABOVE] != 0 || rules[RelativeLayout.ALIGN_BOTTOM] != 0)
                    && rules[RelativeLayout.BELOW] == 0 && rules[RelativeLayout.ALIGN_TOP] == 0
                    && lp.height != ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Sentinel codes give a margin of 0; numbers are truncated, so 12.9 becomes 12.
        int mx = isValue(x) ? (int) x : 0;
        int my = isValue(y) ? (int) y : 0;
        // Exactly one margin per axis is set and the other is zeroed, overwriting any earlier
        // value.
        mlp.leftMargin = fromRight ? 0 : mx;
        mlp.rightMargin = fromRight ? mx : 0;
        mlp.topMargin = fromBottom ? 0 : my;
        mlp.bottomMargin = fromBottom ? my : 0;
    }

    private static boolean isValue(double v) {
        return v != CENTER && v != LEFT && v != RIGHT && v != BOTTOM;
    }

    private static int size(double v) {
        // FILL maps to MATCH_PARENT (-1) and WRAP to WRAP_CONTENT (-2); other values are
        // truncated, so 48.7 gives 48.
        if (v == FILL) return ViewGroup.LayoutParams.MATCH_PARENT;
        if (v == WRAP) return ViewGroup.LayoutParams.WRAP_CONTENT;
        return (int) v;
    }

    private static int gravity(ViewGroup.LayoutParams lp) {
        // -1 is the unset gravity of LinearLayout and FrameLayout params. Returning 0 instead
        // stops the callers' mask operations from keeping every bit.
        int g = -1;
        if (lp instanceof LinearLayout.LayoutParams) g = ((LinearLayout.LayoutParams) lp).gravity;
        else if (lp instanceof FrameLayout.LayoutParams) g = ((FrameLayout.LayoutParams) lp).gravity;
        return g == -1 ? 0 : g;
    }

    private static void setGravity(ViewGroup.LayoutParams lp, int gravity) {
        // Other params types have no gravity field and are left unchanged.
        if (lp instanceof LinearLayout.LayoutParams) ((LinearLayout.LayoutParams) lp).gravity = gravity;
        else if (lp instanceof FrameLayout.LayoutParams) ((FrameLayout.LayoutParams) lp).gravity = gravity;
    }

    /**
     * 取得与父布局类型相符的 LayoutParams(控件的原有尺寸与外边距保留)
     * @param relative 控件未添加到父布局时，是否需要 RelativeLayout 的规则
     */
    private ViewGroup.LayoutParams params(boolean relative) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewParent parent = view.getParent();
        // RelativeLayout is checked first. A view not yet added is treated as relative only when
        // rules are wanted.
        if (parent instanceof RelativeLayout || (parent == null && relative)) {
            if (!(lp instanceof RelativeLayout.LayoutParams)) {
                // Conversion copies width and height and, for MarginLayoutParams, the margins;
                // rules or gravity of the old type are not carried over.
                lp = lp == null ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : lp instanceof ViewGroup.MarginLayoutParams ? new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                        : new RelativeLayout.LayoutParams(lp);
            }
        } else if (parent instanceof LinearLayout) {
            if (!(lp instanceof LinearLayout.LayoutParams)) {
                lp = lp == null ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : lp instanceof ViewGroup.MarginLayoutParams ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                        : new LinearLayout.LayoutParams(lp);
            }
        } else if (parent instanceof FrameLayout) {
            if (!(lp instanceof FrameLayout.LayoutParams)) {
                lp = lp == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : lp instanceof ViewGroup.MarginLayoutParams ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                        : new FrameLayout.LayoutParams(lp);
            }
        } else if (lp == null) {
            // With another parent or none, existing params are kept as they are; only missing
            // params get a wrap-sized MarginLayoutParams.
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lp;
    }
}
