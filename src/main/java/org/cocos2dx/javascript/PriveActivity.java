/*
 * Gates entry to the app on privacy consent. onCreate reads a stored boolean from the "spUtils"
 * preferences: if it is set, AppActivity starts at once; otherwise a dialog asks for consent.
 * Accepting stores the flag and starts AppActivity, and rejecting ends the process. The static sp
 * and editor fields are set in onCreate, before the dialog's accept handler can use them.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

public class PriveActivity extends Activity {
    public static SharedPreferences sp;
    public static SharedPreferences.Editor editor;

    private void ShowPrivacyDialog() {
        String Privacy = "\n" + "请务必仔细阅读<a href='https://privacy.example/policy'>《隐私政策》</a>\n" + "                如果您同意该协议，请点击“同意”按钮，开始接受我们的服务";
        TextView textView = new TextView(this);
        textView.setText(Html.fromHtml(Privacy));
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This call replaces the scrolling movement method set above, so the link in the text
        // becomes tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose a
        // button.
        builder.setCancelable(false);
        textView.setPadding(50, 50, 50, 50);
        builder.setView(textView);
        builder.setTitle("隐私协议");
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rejecting kills the whole process rather than only finishing this activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Remember consent so the dialog is skipped on later launches
                editor.putBoolean("isOK", true);
                // commit writes synchronously, so the flag is stored before navigation.
                editor.commit();
                goToActivity();
            }
        });
        builder.create().show();
    }

    private void goToActivity() {
        startActivity(new Intent(PriveActivity.this, AppActivity.class));
        // Finishing removes this screen, so Back from AppActivity does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editor = getSharedPreferences("spUtils", MODE_PRIVATE).edit();
        sp = getSharedPreferences("spUtils", MODE_PRIVATE);
        if (sp.getBoolean("isOK", false)) {
            goToActivity();
        } else {
            ShowPrivacyDialog();
        }
    }
}
