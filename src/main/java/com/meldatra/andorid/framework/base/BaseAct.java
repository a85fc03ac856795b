/*
 * Activity base that runs a fixed sequence of overridable setup hooks in onCreate and turns
 * failures, worker-reported errors and menu choices into alerts, toasts or a progress popup.
 * Errors reach the screen by two paths: onCreate catches exceptions from the hooks, and other code
 * sends a Message whose data Bundle carries error fields to errorHandler. Both paths store the
 * text in mAppErrorMsg and call showDialog, and the alert is built in onCreateDialog and filled in
 * onPrepareDialog. Each dialog's text comes from the string resource id in BaseR.string when that
 * id is above zero, else from the fixed BaseR.extraString text.
 */
package com.meldatra.andorid.framework.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.meldatra.andorid.framework.constant.SystemConstant;
import com.meldatra.andorid.framework.exception.AppException;
import com.meldatra.andorid.framework.exception.AppExceptionCodeBase;
import com.meldatra.andorid.framework.util.StringUtil;

public class BaseAct extends Activity {
    
    protected static final String TAG = SystemConstant.TAG;
    
    /**
     * Ids passed to showDialog and matched in onCreateDialog; each one picks which message the
     * alert gets and whether its OK button leads to goLoginAct.
     */
    protected static final int DIALOG_ID_ERROR = -1;
    protected static final int DIALOG_ID_APP_ERROR = -2;
    protected static final int DIALOG_ID_NET_ERROR = -3;
    protected static final int DIALOG_ID_NO_AUTH = -4;
    
    /**
     * Keys read from the Bundle of a Message sent to errorHandler: the message text, an
     * AppExceptionCodeBase code and a no-authority flag.
     */
    protected static final String BUNDLE_KEY_ERROR_MSG = "ERROR_MSG";
    protected static final String BUNDLE_KEY_ERROR_CODE = "ERROR_CODE";
    protected static final String BUNDLE_KEY_NO_AUTH = "NO_AUTH";
    
    /**
     * Item ids matched in onOptionsItemSelected; onCreateOptionsMenu adds no items, so a subclass
     * has to add items with these ids for them to do anything.
     */
    protected static final int MENU_CLOSE = 0;
    protected static final int MENU_LOGOUT = 1;
    
    /**
     * Text for the DIALOG_ID_APP_ERROR alert, written just before showDialog by onCreate or
     * errorHandler and read in onCreateDialog and onPrepareDialog.
     */
    protected String mAppErrorMsg;
    /**
     * The progress popup now on screen; it is replaced on each show and only dismissed, not set to
     * null, on hide.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * Set in initResource, so they are null until it runs; the overloads that take a resource id
     * read mContext.
     */
    protected Context mContext;
    protected Activity mActivity;
    /** Error handler */
    protected final Handler errorHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                // Any progress popup is hidden first, whatever error follows.
                showProgressPopup(false);
                
                // A missing key reads as null, 0 or false.
                Bundle bundle = msg.getData();
                mAppErrorMsg = bundle.getString(BUNDLE_KEY_ERROR_MSG);
                
                int errorCode = bundle.getInt(BUNDLE_KEY_ERROR_CODE);
                boolean isNoAuthError = bundle.getBoolean(BUNDLE_KEY_NO_AUTH);
                
                // With message text and code TOAST (1002) a short toast is shown; with text and
                // any other code, the app-error alert; with no text, the no-authority alert if the
                // flag is set, else the network alert. Example: text "Saved" with code 1002 gives
                // only a toast.
                if (!StringUtil.isEmpty(mAppErrorMsg)) {
                    if (errorCode == AppExceptionCodeBase.TOAST) {
                        Toast.makeText(mActivity, mAppErrorMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        mActivity.showDialog(DIALOG_ID_APP_ERROR);
                    }
                } else {
                    if (isNoAuthError) {
                        mActivity.showDialog(DIALOG_ID_NO_AUTH);
                    } else {
                        mActivity.showDialog(DIALOG_ID_NET_ERROR);
                    }
                }
            } catch (Exception e) {
                // A failure while showing the error is only logged.
                Log.e(TAG, "Error", e);
            }
        };
    };

    /** ProgressDialogCancel Listener */
    DialogInterface.OnCancelListener mProgressDialogCancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            try {
                onProgressDialogCancel();
            } catch (Exception e) {
                Log.e(TAG, "error", e);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hooks run in this order, and a throw in any of them skips the rest. With the base
        // initR, the first step throws, so a subclass that doesn't override it lands in the
        // AppException catch with the alert "Please override initR() to init framework R".
        try {
            initR();
            initResource();
            checkAuth();
            initView();
            initEventListener();
            initValue();
        } catch (AppException e) {
            Log.d(TAG, e.getMessage(), e);
            // An AppException shows its own message; any other exception shows the init-error text
            // below.
            this.mAppErrorMsg = e.getMessage();
            showDialog(DIALOG_ID_APP_ERROR);
            
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            
            // A positive id is looked up as a string resource; the default 0 falls back to the
            // fixed text.
            if (BaseR.string.msg_error_init > 0) {
                this.mAppErrorMsg = getApplicationContext().getString(BaseR.string.msg_error_init);
            } else {
                this.mAppErrorMsg = BaseR.extraString.msg_error_init;
            }
            showDialog(DIALOG_ID_APP_ERROR);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            // MENU_CLOSE asks to confirm exit; MENU_LOGOUT calls logout, which by default only
            // calls goLoginAct. Errors from either are logged.
            switch (item.getItemId()) {
            case MENU_CLOSE:
                openAppCloseDialog();
                break;

            case MENU_LOGOUT:
                logout();
                break;

            default:
                break;
            }
        } catch (AppException e) {
            Log.d(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }

        // Returns false even for an item that was handled.
        return false;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null for an unknown id, and for DIALOG_ID_APP_ERROR when mAppErrorMsg is empty.
        Dialog dialog = null;

        switch (id) {

        /** 시스템 에러 메시지 표시용 Dialog */
        case DIALOG_ID_ERROR:
            if (BaseR.string.msg_error > 0) {
                dialog = openAlertDialog(dialog, id, BaseR.string.msg_error);
            } else {
                dialog = openAlertDialog(dialog, id, BaseR.extraString.msg_error);
            }
            break;
        /** 어플리케이션 에러 메시지 표시용 Dialog */
        case DIALOG_ID_APP_ERROR:
            if (!StringUtil.isEmpty(mAppErrorMsg)) {
                dialog = openAlertDialog(dialog, id, mAppErrorMsg);
            }
            break;
        /** 네트워크 에러 메시지 표시용 Dialog */
        case DIALOG_ID_NET_ERROR:
            if (BaseR.string.msg_error_net > 0) {
                dialog = openAlertDialog(dialog, id, BaseR.string.msg_error_net);
            } else {
                dialog = openAlertDialog(dialog, id, BaseR.extraString.msg_error_net);
            }
            break;
        /*권한이 없습니다.*/
        case DIALOG_ID_NO_AUTH:
            if (BaseR.string.msg_error_no_auth > 0) {
                dialog = openAlertDialog(dialog, id, BaseR.string.msg_error_no_auth);
            } else {
                dialog = openAlertDialog(dialog, id, BaseR.extraString.msg_error_no_auth);
            }
            break;
        default:
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // showDialog keeps each id's dialog after its first use, so the app-error text is set
        // again from the current mAppErrorMsg every time it is shown.
        if (id == DIALOG_ID_APP_ERROR) {
            ((AlertDialog) dialog).setMessage(mAppErrorMsg);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Only logs the new orientation before passing it to super; nothing is reloaded here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "port-->land");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(TAG, "land -->port");
        }

        super.onConfigurationChanged(newConfig);
    }
    
    /** Framework Class 초기화 */
    protected void initR() throws Exception {
        // A subclass must override this without calling super, or onCreate ends at the app-error
        // alert.
        throw new AppException("Please override initR() to init framework R");
    }
    
    /** Resource 초기화 */
    protected void initResource() throws Exception {
        // mActivity is this activity; mContext is the application context, which the resource-id
        // overloads use for getString and getText.
        mActivity = BaseAct.this;
        mContext = getApplicationContext();
    }

    /** 사용자 권한 확인 */
    protected void checkAuth() throws Exception {
        
    }
    
    /** View 초기화 */
    protected void initView() throws Exception {

    }

    /** EventListener 초기화 */
    protected void initEventListener() throws Exception {

    }

    /** Value 초기화 */
    protected void initValue() throws Exception {

    }

    /** logout */
    protected void logout() throws Exception {
        // Does nothing beyond goLoginAct, whose base body is empty.
        goLoginAct();
    }
    
    /** 로그인 화면 이동 */
    protected void goLoginAct() throws Exception {

    }
    
    /** AlertDialog */
    protected Dialog openAlertDialog(int msgId) {
        // These overloads pass dialog id 0, which matches no DIALOG_ID_* value, so OK only closes;
        // they build the dialog and leave showing it to the caller.
        return openAlertDialog(null, 0, mContext.getString(msgId));
    }
    
    /** AlertDialog */
    protected Dialog openAlertDialog(String msg) {
        return openAlertDialog(null, 0, msg);
    }
    
    /** AlertDialog */
    protected Dialog openAlertDialog(Dialog dialog, final int dialogId, int msgId) {
        return openAlertDialog(dialog, dialogId, mContext.getString(msgId));
    }

    /** AlertDialog */
    protected Dialog openAlertDialog(Dialog dialog, final int dialogId, String msg) {
        // The dialog argument is replaced by the newly built one.
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
        
        if (BaseR.string.dialog_title_alert > 0) {
            aDialog.setTitle(BaseR.string.dialog_title_alert);
        } else {
            aDialog.setTitle(BaseR.extraString.dialog_title_alert);
        }

        dialog = aDialog
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the no-authority alert's OK goes to the login screen; failures
                        // there are logged.
                        if (dialogId == DIALOG_ID_NO_AUTH) {
                            try {
                                goLoginAct();
                            } catch (Exception e) {
                                Log.e(TAG, "error", e);
                            }
                        }
                    }
                })
                .create();

        return dialog;
    }
    
    /** ProgressPopup View */
    protected void showProgressPopup(boolean isVisible) {
        // Each shorter overload fills defaults: empty title and message, indeterminate and
        // cancelable both true.
        showProgressPopup(isVisible, "");
    }

    /** ProgressPopup View */
    protected void showProgressPopup(boolean isVisible, int msgId) {
        // Needs mContext, so this overload works only after initResource.
        showProgressPopup(isVisible, "", mContext.getText(msgId));
    }

    /** ProgressPopup View */
    protected void showProgressPopup(boolean isVisible, CharSequence message) {
        showProgressPopup(isVisible, "", message);
    }

    /** ProgressPopup View */
    protected void showProgressPopup(boolean isVisible, CharSequence title, CharSequence message) {
        showProgressPopup(isVisible, title, message, true, true);
    }

    /** ProgressPopup View */
    protected void showProgressPopup(boolean isVisible, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        if (isVisible) {
            // Each call creates a new dialog and replaces the reference, so a popup still showing
            // is dismissed first.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = ProgressDialog.show(BaseAct.this, title, message, indeterminate, cancelable);
            // Cancelling with back calls onProgressDialogCancel through mProgressDialogCancel,
            // which logs anything it throws.
            mProgressDialog.setOnCancelListener(mProgressDialogCancel);
        } else {
            if (mProgressDialog != null) {
                // Hiding with no popup ever shown does nothing.
                mProgressDialog.dismiss();
            }
        }
    }

    /** ProgressDialogCancel Listener */
    protected void onProgressDialogCancel() throws Exception {

    }

    /** 어플리케이션 종료 */
    protected void openAppCloseDialog() throws Exception {
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
        
        if (BaseR.string.dialog_title_alert > 0) {
            aDialog.setTitle(BaseR.string.dialog_title_alert);
        } else {
            aDialog.setTitle(BaseR.extraString.dialog_title_alert);
        }
        
        // Message text uses the same positive-id-or-fallback rule as the title.
        AlertDialog dialog = aDialog
                .setMessage(BaseR.string.msg_confirm_exit > 0 ? getString(BaseR.string.msg_confirm_exit) : BaseR.extraString.msg_confirm_exit)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK sends the task to the back, finishes this activity, then kills the
                        // whole app process; Cancel only closes the dialog.
                        moveTaskToBack(true);
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        // Shown directly instead of through showDialog, so onCreateDialog and onPrepareDialog are
        // not involved.
        dialog.show();
    }
}
