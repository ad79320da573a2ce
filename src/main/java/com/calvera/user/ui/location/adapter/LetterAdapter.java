/*
 * Draws the letter index, one cell per CityGroup letter. All letters share a single text size and
 * padding derived from the screen width and the number of groups.
 */
package com.calvera.user.ui.location.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.user.R;
import com.calvera.user.ui.location.model.CityGroup;

public final class LetterAdapter extends BaseListAdapter<CityGroup> {

    public LetterAdapter(Context context) {
        super(context);
    }

    /**
     * -1 marks the size as not yet computed; getView fills all three fields on its first pass and
     * reuses them afterwards.
     */
    private float textSize = -1;
    private int verticalPadding;
    private int horizontalPadding;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.user_item_list_letter, null);
        }

        // The size is computed once, from the item count at that moment, and is not updated if the
        // count later changes.
        if (!(textSize > 0)){// 计算字体大小和padding
            float dTotalHeight = DisplayState.screenWidth;
            // 左右两边边界  -- 暂定布局最小高度
            dTotalHeight = dTotalHeight - context.getResources().getDimension(R.dimen.item_normal_height) * 2;
            // item数目
            int nItemCount = getCount() + 1;
            //  字体大小计算
            float perHeight = dTotalHeight / nItemCount;
            // Example: screenWidth 1080 and item_normal_height 144 leave 1080 - 288 = 792. With 26
            // groups the divisor is 27, so each slot is about 29.3 px, the text about 14.7 px, and
            // the vertical padding (int)(14.7 / 6) = 2 px.
            textSize = perHeight / 2;
            // padding 计算  textSize/6
            verticalPadding = (int) ((textSize / 6));
            new StringBuilder("text size==").append(textSize)
                    .append("\n").append("vPadding==").append(verticalPadding)
                    .append("\n").append("totalH==").append(dTotalHeight)
                    .append("\n").append("perH==").append(perHeight);
            horizontalPadding = (int) context.getResources().getDimension(R.dimen.global_padding);
        }

        ViewHolder viewHolder = ViewHolder.from(convertView);
        TextView textView = viewHolder.findView(R.id.tv_letter);

        CityGroup letter = getItem(position);
        textView.setText(letter.getLetter());
        // Pixel units match how textSize was derived above.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);

        return convertView;
    }
}
