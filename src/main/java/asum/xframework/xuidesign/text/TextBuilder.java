/*
 * Applies per-segment text styles to consecutive character runs of a string. add queues segments
 * of style, size, color and length, and clear empties the queue. Each build overload passes the
 * text to dispostText, which turns every segment into a TextAppearanceSpan over its run and
 * returns a SpannableStringBuilder; two overloads then put that result into a TextView.
 */
package asum.xframework.xuidesign.text;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import asum.xframework.xuidesign.vo.TextBuilderVO;

import java.util.ArrayList;

/**
 * 文字构建器
 * 用于TextView部分文字超纲设置属性
 */

public class TextBuilder {

    /**
     * Stays null until the first add. dispostText uses this to tell a builder that was never given
     * segments (returns null) from a cleared one (empty list, returns the text with no spans).
     */
    private ArrayList<TextBuilderVO> textBuilderVos;

    /**
     * 添加文本构建单元
     * @param type 文字风格（粗体，斜体...）
     * @param textSize 文字大小
     * @param color 文字颜色
     * @param length 文字长度
     * @return  TextBuilder
     */
    public TextBuilder add(int type, double textSize, int color, int length)
    {
        if(textBuilderVos==null)textBuilderVos=new ArrayList<>();
        TextBuilderVO textBuilderVO=new TextBuilderVO();
        // -1 is shorthand for the normal style; any other value is passed through unchanged as a
        // Typeface style.
        if (type==-1)  textBuilderVO.setType(Typeface.NORMAL);
        else textBuilderVO.setType(type);
        textBuilderVO.setTextSize(textSize);
        textBuilderVO.setColor(color);
        textBuilderVO.setLength(length);
        textBuilderVos.add(textBuilderVO);
        return this;
    }

    /**
     * 清空构建
     * @return TextBuilder
     */
    public TextBuilder clear()
    {
        // Keeps the list object, so later builds return the plain text rather than null.
        if(textBuilderVos!=null) textBuilderVos.clear();
        return this;
    }

    /**
     * 将构建文本设置到指定TextView中
     * @param textView 指定TextView
     * @return TextBuilder
     */
    public TextBuilder build(TextView textView)
    {
        // Restyles the view's current text; segments are matched against it from character 0.
        textView.setText(dispostText(textView.getText().toString()));
        return this;
    }

    /**
     * 将构建文本设置到指定TextView中
     * @param textView 指定TextView
     * @param text 文字内容
     * @return TextBuilder
     */
    public TextBuilder build(TextView textView,String text)
    {
        textView.setText(dispostText(text));
        return this;
    }

    /**
     * 构建文本
     * @param text 文字内容
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder build(String text)
    {
        return dispostText(text);
    }

    /**
     * 处理文本构建
     * @param seq 文字内容
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder dispostText(String seq)
    {
        if(textBuilderVos!=null){
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(seq);
            TextBuilderVO text=null;
            int action=0;
            for (int i=0;i<textBuilderVos.size();i++)
            {
                text = textBuilderVos.get(i);
                action=0;
                // The start offset is the sum of all earlier lengths, so segments tile the text
                // back to back. Lengths 3 and 5 give ranges 0–3 and 3–8. A total longer than the
                // text makes setSpan throw IndexOutOfBoundsException.
                for (int j=0;j<i;j++)
                {
                    action+=textBuilderVos.get(j).getLength();
                }
                ColorStateList colorStateList=ColorStateList.valueOf(text.getColor());
                // The size is truncated to whole pixels, so 14.7 becomes 14; no font family or
                // link color is set.
                TextAppearanceSpan textSpan=new TextAppearanceSpan(null,text.getType(),(int)text.getTextSize(),colorStateList,null);
                // With EXCLUSIVE_INCLUSIVE, characters inserted at a segment's end take on that
                // segment's style.
                spannableStringBuilder.setSpan(textSpan,action,action+text.getLength(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return spannableStringBuilder;
        }else{
            return null;
        }
    }

}
