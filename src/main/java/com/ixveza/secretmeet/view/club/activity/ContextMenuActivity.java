/*
 * Shows a context menu layout whose delete action returns RESULT_CODE_DELETE to the caller; a
 * touch on this activity closes it with no result set.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.ixveza.secretmeet.R;

public class ContextMenuActivity extends EaseBaseActivity {
    public static final int RESULT_CODE_DELETE = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_context_menu_for_text);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Touches that no view inside the menu consumes reach here and close the menu.
        finish();
        return true;
    }
    
    public void delete(View view){
        // The caller compares the result code with RESULT_CODE_DELETE to tell a delete apart from
        // a dismissal.
        setResult(RESULT_CODE_DELETE);
        finish();
    }
    
}
