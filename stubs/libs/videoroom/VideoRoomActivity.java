// Stand-in for the video SDK's call screen (its app id is AppConfig.VIDEO_SDK_APP_ID): our own code written from the app's calls.
package videoroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the call screen of the video SDK, which is an outside service this build cannot
 * reach. Started with the SDK app id and the room that the server granted (userId, roomId,
 * userSig), it shows the room and the user it joined as; there is no video. The hang-up button
 * leaves the room and closes the screen. Needs a manifest entry.
 */
public class VideoRoomActivity extends Activity {

    public static final String EXTRA_SDK_APP_ID = "sdkAppId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_USER_SIG = "userSig";

    /**
     * Enters the room as the user, with the signature the server granted for it.
     */
    public static void enterRoom(Context context, int sdkAppId, String userId, int roomId, String userSig) {
        context.startActivity(new Intent(context, VideoRoomActivity.class)
                .putExtra(EXTRA_SDK_APP_ID, sdkAppId)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_USER_SIG, userSig));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView room = new TextView(this);
        room.setText("房间 " + getIntent().getIntExtra(EXTRA_ROOM_ID, 0));
        room.setGravity(Gravity.CENTER);
        TextView user = new TextView(this);
        user.setText("已加入：" + getIntent().getStringExtra(EXTRA_USER_ID));
        user.setGravity(Gravity.CENTER);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(room);
        root.addView(user);
        root.addView(hangUp);
        setContentView(root);
    }
}
