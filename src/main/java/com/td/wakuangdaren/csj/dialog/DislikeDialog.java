/*
 * Shows an ad's dislike reasons as a vertical list of text rows. Tapping a row reports its
 * FilterWord to the listener set by setOnDislikeItemClick, then closes the dialog.
 */
package com.td.wakuangdaren.csj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * 自定义的不喜欢弹窗：列出广告的不喜欢原因，点击一项后回调并关闭
 */
public class DislikeDialog extends Dialog
{
    /**
     * Null until set, and read at tap time, so it may be set after construction.
     */
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words)
    {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // One row per word, in list order; an empty list gives an empty dialog.
        for (final FilterWord word : words)
        {
            TextView item = new TextView(context);
            item.setText(word.getName());
            item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mOnDislikeItemClick != null)
                    {
                        mOnDislikeItemClick.onItemClick(word);
                    }
                    // Closes even when no listener is set.
                    dismiss();
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick)
    {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick
    {
        void onItemClick(FilterWord filterWord);
    }
}
