/*
 * Shows the activity_push layout on creation and adds no behavior of its own beyond the base
 * activity.
 */
package uni.UNIE7FC6F0.view.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import uni.UNIE7FC6F0.R;

public class PushActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
    }
}
