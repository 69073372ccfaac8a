/*
 * A horizontal slide-to-confirm control that puts a draggable image button and a centered label
 * inside a RelativeLayout. When built from XML attributes with no style arguments, init reads the
 * styled attributes and creates both children, and the button is given this view as its touch
 * listener. onTouch drags the button, fading the label as it moves. When the button's right edge
 * reaches the far end, the listener is told once and the button goes inactive. Otherwise, on
 * release, it animates back to the start. setSwipeButtonActive switches between these two states.
 */
package views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ids.SectionViewLayoutAttrs;

public class MASlideView extends RelativeLayout implements View.OnTouchListener {

    private static final String TAG = MASlideView.class.getSimpleName();

    private ImageView mSwipeImageView;  //滑动按钮视图
    private TextView mCenterTextView;   //中间文本视图
    private String center_text; //文本
    /**
     * Label shown once the end is reached; when null, the label is hidden instead.
     */
    private String center_text_after_reached;
    /**
     * Notified from markSwipeButtonReachedAtEnd; with no listener set, reaching the end changes
     * nothing.
     */
    private IMASlideViewListner ftSlideViewListner;
    //是否活动
    private boolean isSwipeButtonActive = true;

    public MASlideView(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public MASlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public MASlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr, -1);
    }

    public MASlideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 根据xml属性创建滑动按钮和中间文本
     * 只有在没有指定样式时才会创建
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Children are built only when attrs are given and both style arguments are -1; in every
        // other case neither child view is created.
        if (attrs == null || defStyleAttr != -1 || defStyleRes != -1) {
            return;
        }

        //在 xml文件中进行设置 那些峰值 然后 该方法会通过Attrs读取相关属性 之后保存在typeArray中
        TypedArray array = context.obtainStyledAttributes(attrs, SectionViewLayoutAttrs.MASwipeButton,
                defStyleAttr,
                defStyleRes);

        // Unset dimensions fall back to 0 and unset drawables to null, so the null checks below
        // keep the ImageView's own defaults.
        Drawable swipe_button_drawable          = array.getDrawable(SectionViewLayoutAttrs.MASwipeButton_swipe_button_drawable);
        Drawable swipe_button_background_drawable = array.getDrawable(SectionViewLayoutAttrs.MASwipeButton_swipe_button_background_drawable);
        float swipe_button_padding_right        = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_padding_right, 0);
        float swipe_button_padding_left         = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_padding_left, 0);
        float swipe_button_padding_top          = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_padding_top, 0);
        float swipe_button_padding_bottom       = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_padding_bottom, 0);
        float swipe_button_margin_right         = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_margin_right, 0);
        float swipe_button_margin_left          = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_margin_left, 0);
        float swipe_button_margin_top           = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_margin_top, 0);
        float swipe_button_margin_bottom        = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_swipe_button_margin_bottom, 0);
        center_text                             = array.getString(SectionViewLayoutAttrs.MASwipeButton_center_text);
        center_text_after_reached               = array.getString(SectionViewLayoutAttrs.MASwipeButton_center_text_after_reached);
        int center_text_color                   = array.getColor(SectionViewLayoutAttrs.MASwipeButton_center_text_color, Color.WHITE);
        float center_text_size                  = array.getDimension(SectionViewLayoutAttrs.MASwipeButton_center_text_size, 16f);
        // The dimension comes back in pixels and is divided down to sp because
        // TextView.setTextSize(float) takes sp; for example, 48px at scaledDensity 3 becomes 16.
        center_text_size                        = convertPixelsToToSp(center_text_size);

        RelativeLayout.LayoutParams swipe_button_layout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The button spans the full height and wraps its width; margins are truncated from float
        // pixels to int.
        swipe_button_layout_params.setMargins((int)swipe_button_margin_left, (int)swipe_button_margin_top, (int)swipe_button_margin_right, (int)swipe_button_margin_bottom);

        mSwipeImageView = new ImageView(context);
        mSwipeImageView.setLayoutParams(swipe_button_layout_params);

        if (swipe_button_drawable != null) {
            mSwipeImageView.setImageDrawable(swipe_button_drawable);
        }

        if (swipe_button_background_drawable != null) {
            mSwipeImageView.setBackground(swipe_button_background_drawable);
        }

        mSwipeImageView.setPadding((int) swipe_button_padding_left, (int) swipe_button_padding_top,
                (int) swipe_button_padding_right, (int) swipe_button_padding_bottom);
        // Only the button listens for touches, so drags that start elsewhere in the layout are not
        // handled here.
        mSwipeImageView.setOnTouchListener(this);
        addView(mSwipeImageView);

        mCenterTextView = new TextView(context);
        mCenterTextView.setText(center_text != null ? center_text : "");
        mCenterTextView.setTextColor(center_text_color);
        mCenterTextView.setTextSize(center_text_size);
        mCenterTextView.setGravity(Gravity.CENTER);
        LayoutParams centerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mCenterTextView, centerLayoutParams);
    }


    //转换px值到dp
    private float convertPixelsToDp(float px) {
        // Divides by the density factor densityDpi/160 and rounds; for example, 32px at 320 dpi
        // gives 32 / 2 = 16.
        return Math.round((px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f)));
    }


    private float convertPixelsToToSp(float px) {
        float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Rounding the result means sizes under half a scaled unit become 0.
        return  Math.round(px / scaledDensity);
    }

    //检查滑动按钮是否到了终点
    private boolean isSlideButtonReached() {
        // The right padding goes through the dp conversion before it is compared with pixel
        // positions; with width 1000, padding 32px and 320 dpi, the end counts as reached once the
        // button's right edge is at 984 or more.
        float swipe_button_padding_right = convertPixelsToDp(mSwipeImageView.getPaddingRight());
        return (mSwipeImageView.getX() + mSwipeImageView.getWidth() >= getWidth() - swipe_button_padding_right);
    }


    //是否touch到内部
    private boolean isTouchInside(MotionEvent event, View v) {
        float viewEnd = v.getX() + v.getWidth();
        float touchX = event.getX();
        float isTouchInside = (touchX >= v.getX() && touchX <= viewEnd) ? (float) 1.0 : (float) 0.0;
        return !(isTouchInside == 0);

    }

    //返回true 继续执行 后面的event 事件 否则 就不会执行 up事件


    //是否touch到初始位置之外
    private boolean isTouchOutsideInitialPosition(MotionEvent event, View v) {
        float viewEnd = v.getX() + v.getWidth();
        float touchX = event.getX();
        float isTouchOutside = touchX > viewEnd ? (float) 1.0 : (float) 0.0;
        return (isTouchOutside != 0);

    }


    //到达最右端之后 如果按钮还是活动的 就会触发listener
    private void markSwipeButtonReachedAtEnd() {
        // Setting the button inactive right after the callback keeps later MOVE or UP events from
        // firing the listener again for the same slide.
        if (ftSlideViewListner != null && isSwipeButtonActive) {
            ftSlideViewListner.onReachedAtRight();
            setSwipeButtonActive(false);
        }
    }

    //把按钮移动回起始位置
    private void moveButtonBack() {
        // Animates X from wherever the drag left it to the dp-converted left padding, the same
        // target that setSwipeButtonActive(false) snaps to.
        ValueAnimator positionAnimator = ValueAnimator
                .ofFloat(mSwipeImageView.getX(),
                        convertPixelsToDp(mSwipeImageView.getPaddingLeft()));
        positionAnimator.setDuration(200);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                mSwipeImageView.setX(value);
            }
        });

        // Fades the label back to full opacity alongside the 200 ms position animation, undoing
        // the fading applied during the drag.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mCenterTextView, "alpha", 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(positionAnimator, alphaAnimator);
        animatorSet.start();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventaction = event.getAction();
        // Raw screen X is used so the position does not depend on where the button currently sits
        // inside this layout.
        int x = (int) event.getRawX();

        switch (eventaction & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Returning false declines the whole gesture, so no MOVE or UP events reach this
                // listener afterwards when the press is to the right of the button's end.
                return !isTouchOutsideInitialPosition(event, mSwipeImageView);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL is treated like UP, so an interrupted drag still either completes or
                // springs back.
                if (isSlideButtonReached()) {
                    markSwipeButtonReachedAtEnd();
                } else {
                    moveButtonBack();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int[] location = {0, 0};
                getLocationOnScreen(location);

                // Places the button's right edge under the finger; for example, rawX 500, layout
                // left 100 and button width 80 give X = 320.
                float newXPosition = x - location[0] - mSwipeImageView.getWidth();
                mSwipeImageView.setX(newXPosition);

                // The label fades as the button moves right; with layout width 1000, a right edge
                // at 200 gives 0.6 - 0.1 = 0.5, and at 1000 it gives 0.1.
                float alphaValue = 0.6f - (float) (mSwipeImageView.getX() + mSwipeImageView.getWidth())
                        / 2 / getWidth();
                mCenterTextView.setAlpha(alphaValue);

                // Reaching the end mid-drag fires the listener immediately, without waiting for
                // the finger to lift.
                if (isSlideButtonReached()) {
                    markSwipeButtonReachedAtEnd();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Only stores the text; the label shows it the next time setSwipeButtonActive(true) runs.
     */
    public void setCenterText(String s) {
        center_text = s;
    }

    public void setCenterTextAfterReached(String s) {
        center_text_after_reached = s;
    }

    public void setMASlideViewListner(IMASlideViewListner listener) {
        ftSlideViewListner = listener;
    }

    /**
     * Requires init to have created both children, because both branches touch them directly.
     */
    public void setSwipeButtonActive(boolean swipeButtonActive) {
        isSwipeButtonActive = swipeButtonActive;
        if (isSwipeButtonActive) {
            mSwipeImageView.setVisibility(VISIBLE);
            mCenterTextView.setVisibility(View.VISIBLE);
            mCenterTextView.setText(center_text);
            // Reactivating animates the button back and restores full label opacity.
            moveButtonBack();
        } else {
            mSwipeImageView.setVisibility(INVISIBLE);
            // With no after-reached text, the whole control turns invisible apart from any layout
            // background.
            if (center_text_after_reached == null) {
                mCenterTextView.setVisibility(INVISIBLE);
            } else {
                mCenterTextView.setText(center_text_after_reached);
            }
            // Snaps the button back without animation while it is hidden, so it is already at the
            // start when shown again.
            mSwipeImageView.setX(convertPixelsToDp(mSwipeImageView.getPaddingLeft()));
        }
    }

    /**
     * Callback fired once each time the button reaches the right end while active.
     */
    public interface IMASlideViewListner {
        void onReachedAtRight();
    }
}
