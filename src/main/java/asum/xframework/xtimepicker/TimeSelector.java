/*
 * Builds a bottom-anchored dialog with five PickerView columns (year, month, day, hour, minute),
 * bounded by start and end times parsed at construction. The selection lives in one int array.
 * Every change runs refresh, whether it comes from setSelects, a column's onSelect or show.
 * refresh clamps the fields in order and rebuilds each column's items. Confirming formats the
 * array as yyyy-MM-dd HH:mm, hands it to the handler if one is set, then dismisses the dialog.
 */
package asum.xframework.xtimepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.R;
import asum.xframework.xtimepicker.utils.DateUtil;
import asum.xframework.xtimepicker.utils.ScreenUtil;
import asum.xframework.xtimepicker.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择对话框：年、月、日、时、分五列，可选范围为构造时传入的起止时间（格式 yyyy-MM-dd HH:mm），
 * 点击确定后以同样的格式返回选择的时间。
 */
public class TimeSelector {

    /**
     * 显示模式
     */
    public enum MODE {
        /**
         * 年月日时（不显示分）
         */
        YMDH
    }

    /**
     * 选择结果
     */
    public interface ResultHandler {
        /**
         * @param time 选择的时间，格式 yyyy-MM-dd HH:mm
         */
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Indexes into start, end, current and pickerViews. refresh relies on their order from largest
     * unit to smallest.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;

    public TextView cancelTextView;
    public TextView sureTextView;
    public TextView titleTextView;
    public TextView yearTipTextView;
    public TextView monthTextView;
    public TextView dayTextView;
    public TextView hourTipTextView;
    public TextView minTipTextView;
    public RelativeLayout topBarLayout;
    public View spaceLineView;
    public LinearLayout contentLayout;

    private Context context;
    private ResultHandler handler;
    private Dialog seletorDialog;
    private PickerView[] pickerViews = new PickerView[5];

    /**
     * 起止时间和当前选择：年、月(1-12)、日、时、分
     */
    private int[] start;
    private int[] end;
    /**
     * Mutable selection with a 1-based month, kept inside start..end by refresh.
     */
    private int[] current;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.start = toFields(DateUtil.parse(startDate, FORMAT));
        this.end = toFields(DateUtil.parse(endDate, FORMAT));
        // A copy, so clamping current never changes start. initDialog must run before initView,
        // because initView looks its views up inside the dialog's content.
        this.current = start.clone();
        initDialog();
        initView();
    }

    /**
     * 字号（px），对所有选择器生效
     */
    public static void initTextSize(float min, float max) {
        // These are static fields, so the change reaches every PickerView, including ones already
        // on screen, at their next draw.
        PickerView.mMinTextSize = min;
        PickerView.mMaxTextSize = max;
    }

    /**
     * @param textColor 其它项颜色
     * @param des       选中项颜色
     */
    public static void iniTextColor(int textColor, int des) {
        PickerView.mColorText = textColor;
        PickerView.nColorText = des;
    }

    public void setMode(MODE mode) {
        // Any mode other than YMDH, including null, leaves the minute column visible. A hidden
        // minute is still clamped and still appears in the result.
        int minuteVisibility = mode == MODE.YMDH ? View.GONE : View.VISIBLE;
        pickerViews[MINUTE].setVisibility(minuteVisibility);
        minTipTextView.setVisibility(minuteVisibility);
    }

    public void show() {
        // Fills the columns before the dialog appears; until the first refresh each PickerView
        // holds no items.
        refresh();
        seletorDialog.show();
    }

    /**
     * 设置选中的时间（依次为年、月、日、时、分），超出范围的值取最近的可选值
     */
    public void setSelects(String... selects) {
        // Extra values are ignored and missing ones keep their previous value. Non-numeric text
        // throws NumberFormatException. Out-of-range numbers are clamped by refresh; for example,
        // month 13 becomes 12, or the end month when the year equals the end year.
        for (int i = 0; i < selects.length && i < current.length; i++) {
            current[i] = Integer.parseInt(selects[i]);
        }
        refresh();
    }

    private static int[] toFields(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so adding 1 gives 1-12. Fields are read in the default
        // time zone.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    private void initDialog() {
        seletorDialog = new Dialog(context);
        seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        seletorDialog.setContentView(R.layout.xtimepicker_dialog_selector);
        seletorDialog.setCanceledOnTouchOutside(true);

        Window window = seletorDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding plus the screen-width attribute below let the content span the full
        // width at the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.getInstance(context).getScreenWidth();
        window.setAttributes(attributes);
    }

    private void initView() {
        int[] pvIds = {R.id.year_pv, R.id.month_pv, R.id.day_pv, R.id.hour_pv, R.id.minute_pv};
        for (int i = 0; i < pvIds.length; i++) {
            pickerViews[i] = (PickerView) seletorDialog.findViewById(pvIds[i]);
            // Per-iteration copy captured by the listener, so each column writes only its own
            // field.
            final int field = i;
            pickerViews[i].setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(PickerView pickerView, String text) {
                    // The text is the displayed value, which parses back to the number ("05" gives
                    // 5). refresh then re-narrows the columns after this one.
                    current[field] = Integer.parseInt(text);
                    refresh();
                }
            });
        }
        yearTipTextView = (TextView) seletorDialog.findViewById(R.id.year_text);
        monthTextView = (TextView) seletorDialog.findViewById(R.id.month_text);
        dayTextView = (TextView) seletorDialog.findViewById(R.id.day_text);
        hourTipTextView = (TextView) seletorDialog.findViewById(R.id.hour_text);
        minTipTextView = (TextView) seletorDialog.findViewById(R.id.minute_text);
        spaceLineView = seletorDialog.findViewById(R.id.space_line);
        topBarLayout = (RelativeLayout) seletorDialog.findViewById(R.id.top_bar_layout);
        cancelTextView = (TextView) seletorDialog.findViewById(R.id.tv_cancle);
        sureTextView = (TextView) seletorDialog.findViewById(R.id.tv_select);
        titleTextView = (TextView) seletorDialog.findViewById(R.id.tv_title);
        contentLayout = (LinearLayout) seletorDialog.findViewById(R.id.content_layout);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seletorDialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler != null) {
                    // Minute is included even when setMode has hidden its column.
                    handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                            current[YEAR], current[MONTH], current[DAY], current[HOUR], current[MINUTE]));
                }
                seletorDialog.dismiss();
            }
        });
    }

    /**
     * 按当前选择重新计算每一列的可选范围（前面的列等于起止时间时，后面的列受其限制），并显示
     */
    private void refresh() {
        // Each flag stays true while every earlier field equals that boundary's field, and only
        // then does the boundary limit the next field. Both start true, so the year range is
        // always start[YEAR]..end[YEAR].
        boolean atStart = true;
        boolean atEnd = true;
        for (int field = YEAR; field <= MINUTE; field++) {
            // Example: start 2020-03-15 10:30, end 2021-02-10 08:00, year 2020. The month range is
            // 3..12. With month 3 the day range is 15..31; with month 4 it is 1..30.
            int min = atStart ? start[field] : lowest(field);
            int max = atEnd ? end[field] : highest(field);
            // Clamped before the next field's range is computed, so highest(DAY) sees a year and
            // month that are already valid.
            current[field] = Math.max(min, Math.min(max, current[field]));
            atStart = atStart && current[field] == start[field];
            atEnd = atEnd && current[field] == end[field];

            ArrayList<String> values = new ArrayList<>();
            for (int value = min; value <= max; value++) {
                values.add(field == YEAR ? String.valueOf(value) : String.format(Locale.US, "%02d", value));
            }
            pickerViews[field].setData(values);
            // values begins at min and steps by 1, so an item's index is its value minus min.
            pickerViews[field].setSelected(current[field] - min);
            // A column with a single choice is locked against dragging.
            pickerViews[field].setCanScroll(values.size() > 1);
        }
    }

    private int lowest(int field) {
        // Never reached for YEAR, because atStart is still true for the first field.
        return field == MONTH || field == DAY ? 1 : 0;
    }

    private int highest(int field) {
        switch (field) {
            case MONTH:
                return 12;
            case DAY:
                // Reads the already-clamped year and month; month - 1 converts to Calendar's
                // zero-based month. For example, 2020 and 2 give 29, and 2021 and 2 give 28.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(current[YEAR], current[MONTH] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOUR:
                return 23;
            default:
                // Reached only for MINUTE, since YEAR never gets here.
                return 59;
        }
    }
}
