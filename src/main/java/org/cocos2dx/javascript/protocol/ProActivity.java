/*
 * Shows a titled screen with a WebView that loads the address passed in the launching intent, plus
 * a button that closes the screen. onCreate reads the "html" and "title" extras and hands them to
 * initView, which builds the WebView in code. onDestroy detaches and destroys that WebView.
 */
package org.cocos2dx.javascript.protocol;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlator.elsfk.R;

public class ProActivity extends Activity {

  private WebView web_view;
  private FrameLayout web_view_container;

  private void initView(String html,String title){
    TextView tv = findViewById(R.id.text_privacy_title);
    tv.setText(title);
    web_view_container = findViewById(R.id.web_view_container);
    // Created from the application context and added to the container in code rather than from the
    // layout. onDestroy relies on both fields being set here.
    web_view = new WebView(getApplicationContext());
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    web_view.setLayoutParams(params);
    web_view.setWebViewClient(new WebViewClient());
    web_view_container.addView(web_view);
    // On API 19 and above the container uses a hardware layer; on older versions it uses a
    // software layer.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      web_view_container.setLayerType(View.LAYER_TYPE_HARDWARE,null);
    }else{
      web_view_container.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }
    // The "html" extra is loaded as a URL, not rendered as markup.
    web_view.loadUrl(html);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_terms);

    ImageButton i_bt = findViewById(R.id.imageButton);
    i_bt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ProActivity.this.finish();
      }
    });
    // The launching intent must carry extras: getExtras returns null otherwise, and getString
    // would throw.
    Bundle bd = getIntent().getExtras();
    String html = bd.getString("html");
    String title = bd.getString("title");
    initView(html,title);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The WebView is removed from its parent before destroy is called on it.
    web_view_container.removeAllViews();
    web_view.destroy();
  }
}
