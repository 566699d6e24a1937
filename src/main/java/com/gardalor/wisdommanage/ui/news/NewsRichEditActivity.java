package com.gardalor.wisdommanage.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;

/**
 * Describe 编辑正文
 * Edits the HTML content of a news item, given and returned as "content". Saving returns
 * RESULT_OK with the text as typed; back returns nothing, so the caller keeps its content.
 */
public class NewsRichEditActivity extends AActivity {

    EditText et_content;

    @Override
    public int setlayout() {
        return R.layout.activity_news_rich_edit;
    }

    @Override
    public void init() {
        setTitle("编辑正文");
        et_content = findViewById(R.id.et_content);
        et_content.setText(getIntent().getStringExtra("content"));
        TextView tv_r = findViewById(R.id.tv_r);
        tv_r.setText("保存");
        tv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("content", et_content.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
