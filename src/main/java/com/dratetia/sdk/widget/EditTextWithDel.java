package com.dratetia.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.PixUtils;
import com.dratetia.libcommon.tools.ResourcesUtil;

/**
 * 带删除功能的编辑框
 */
@SuppressLint("AppCompatCustomView")
public class EditTextWithDel extends EditText {

    private Drawable mImgNormal;

    private Boolean mAlwaysHideDelete = false;

    private Boolean mIsBuryPoint = true;

    public EditTextWithDel(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mImgNormal = context.getDrawable(ResourcesUtil.getDrawableId(context, StringFog.decrypt(new byte[]{}, new byte[]{})));
        setCompoundDrawablePadding(PixUtils.dp2px(2));
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsBuryPoint) {
                    if (null != s && s.length() > 0) {
                        mIsBuryPoint = false;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setDrawable();
            }
        });
        setDrawable();
    }

    private void setDrawable() {
        if (mAlwaysHideDelete) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        try {
            if (length() < 1 || !hasFocus()) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, mImgNormal, null);
            }
        } catch (Exception e) {
        }
    }

    public void hideDelete() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setAlwaysHideDelete(Boolean isAlwaysHide) {
        mAlwaysHideDelete = isAlwaysHide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mAlwaysHideDelete && mImgNormal != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (getCompoundDrawables()[2] != null) {
                    int eventX = (int) event.getX();
                    int eventY = (int) event.getY();
                    Rect rect = getCompoundDrawables()[2].getBounds();
                    int height = rect.height();
                    int y = (getHeight() - height) / 2;
                    boolean isInnerWidth = (eventX > (getWidth() - getTotalPaddingRight())) && (eventX < (getWidth() - getPaddingRight()));
                    boolean isInnerHeight = (eventY > y) && (eventY < (y + height));
                    if (isInnerWidth && isInnerHeight) {
                        setText("");
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mAlwaysHideDelete) return;
        if (!focused) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (length() > 0) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, mImgNormal, null);
            }
        }
    }

}
