// Stand-in for CaptureActivity of the ZBar camera scanner (com.zbar.lib): no camera here, so the scanned text is
// typed into a field; confirm returns RESULT_OK with the text in the extra "result".
package com.zbar.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(this);
        label.setText("扫描内容");
        final EditText input = new EditText(this);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("result", input.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(label);
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
    }
}
