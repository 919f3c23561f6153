/*
 * Base class for dialogs with up to three buttons. The constructor builds a shared frame, inserts
 * a caller-supplied content layout and shows only the buttons chosen by a bit mask. A click on any
 * button dismisses the dialog, then calls the matching overridable hook, then the listener set for
 * that button. Subclasses set button texts and listeners after calling super, because the buttons
 * exist only once the frame is inflated.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;

public abstract class ThreeButtonDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener leftListener;

    private View.OnClickListener rightListener;

    private View.OnClickListener middleListener;

    /**
     * One static params object, shared by every dialog, makes the frame fill the window.
     */
    private static WindowManager.LayoutParams fullScreenParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

    public ThreeButtonDialog(Context context, int contentViewId, int buttonFlags) {
        super(context, R.style.Dialog_Translucent_Notitle);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        View titleView = inflater.inflate(R.layout.three_button_dialog,
                (ViewGroup) ((Activity) context).findViewById(R.id.dialog_title));
        addContentView(titleView, fullScreenParams);
        // The content layout is inflated separately and appended inside the frame's dialog_content
        // container.
        View contentView = inflater.inflate(contentViewId,
                (ViewGroup) ((Activity) context).findViewById(R.id.dialog_content));
        ((LinearLayout) findViewById(R.id.dialog_content)).addView(contentView);
        applyButtonFlags(buttonFlags);
    }

    // Flags: 0x100 shows the left button, 0x10 the middle one, 0x1 the right one.
    private void applyButtonFlags(int buttonFlags) {
        // This dialog handles clicks on all three buttons itself, hidden ones included, and routes
        // them in onClick.
        getLeftButton().setOnClickListener(this);
        getMiddleButton().setOnClickListener(this);
        getRightButton().setOnClickListener(this);

        // For example, 0x101 shows the left and right buttons and hides the middle one with GONE,
        // so it takes no space.
        if ((buttonFlags & 0x100) > 0) {
            getLeftButton().setVisibility(View.VISIBLE);
        } else {
            getLeftButton().setVisibility(View.GONE);
        }

        if ((buttonFlags & 0x10) > 0) {
            getMiddleButton().setVisibility(View.VISIBLE);
        } else {
            getMiddleButton().setVisibility(View.GONE);
        }

        if ((buttonFlags & 0x1) > 0) {
            getRightButton().setVisibility(View.VISIBLE);
        } else {
            getRightButton().setVisibility(View.GONE);
        }
    }

    /**
     * These click hooks are empty; subclasses override them to act before the button's listener
     * runs.
     */
    public void onLeftButtonClick() {
    }

    protected final void setMiddleButtonText(int resId) {
        getMiddleButton().setText(resId);
    }

    protected void setLeftListener(View.OnClickListener listener) {
        leftListener = listener;
    }

    protected final void setLeftButtonText(String text) {
        getLeftButton().setText(text);
    }

    public void onMiddleButtonClick() {
    }

    protected final void setRightButtonText(int resId) {
        getRightButton().setText(resId);
    }

    protected void setRightListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    protected final void setRightButtonText(String text) {
        getRightButton().setText(text);
    }

    public void onRightButtonClick() {
    }

    /**
     * Each getter looks the button up by id on every call, so it works only after the constructor
     * has inflated the frame.
     */
    protected final Button getLeftButton() {
        return (Button) findViewById(R.id.btn_left);
    }

    protected final Button getMiddleButton() {
        return (Button) findViewById(R.id.btn_middle);
    }

    protected final Button getRightButton() {
        return (Button) findViewById(R.id.btn_right);
    }

    @Override
    public void onClick(View v) {
        // The order is dismiss, then the hook, then the listener, so a subclass hook such as
        // EditTextDialog's sees the click before the caller's listener does.
        switch (v.getId()) {
        case R.id.btn_left:
            dismiss();
            onLeftButtonClick();
            if (leftListener != null) {
                leftListener.onClick(v);
            }
            break;
        case R.id.btn_middle:
            dismiss();
            onMiddleButtonClick();
            if (middleListener != null) {
                middleListener.onClick(v);
            }
            break;
        case R.id.btn_right:
            dismiss();
            onRightButtonClick();
            if (rightListener != null) {
                rightListener.onClick(v);
            }
            break;
        default:
            break;
        }
    }

}
