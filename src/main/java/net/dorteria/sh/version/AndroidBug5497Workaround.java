/*
 * Resizes an activity's content view to the visible window height whenever a global layout pass
 * finds that height has changed. The content shrinks while the soft keyboard covers part of the
 * screen and goes back to the full root height when the keyboard is hidden. assistActivity must be
 * called after the content view is set, because the constructor reads its first child.
 */
package net.dorteria.sh.version;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    public static void assistActivity(Activity activity) {
        // The instance is not stored here; it stays alive through the layout listener that the
        // constructor registers.
        new AndroidBug5497Workaround(activity);
    }

    //对应的View
    private View mChildOfContent;
    //View的可用高度
    private int usableHeightPrevious;
    //布局参数
    private FrameLayout.LayoutParams frameLayoutParams;

    //构造方法用来初始化成员，以及添加监听
    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 重新调整跟布局的高度
     */
    private void possiblyResizeChildOfContent() {
        //获取当前View的高度
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always applies a height;
        // after that, only a change triggers a relayout.
        if (usableHeightNow != usableHeightPrevious) {

            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Hiding more than a quarter of the root height counts as keyboard shown. With root
            // 2000 and visible 1200, the difference is 800 > 500, so the height becomes 1200. With
            // visible 1900 the difference is 100, so the height returns to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible 界面出现了键盘
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden 界面键盘消失了。
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 计算当前View的的可用高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        // Fills r with the part of the window that system decorations, such as the soft keyboard,
        // do not cover.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //去除虚拟键区域后的区域
        return (r.bottom - r.top);
    }
}
