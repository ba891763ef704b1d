/*
 * Messaging screen; onCreate wires the attachments indicator to a click listener given this
 * activity, its ImageStream and a new media holder.
 */
package zendesk.messaging;

import android.os.Bundle;

import b.b.k.h_2;

import zendesk.messaging.ui.InputBoxAttachmentClickListener;

public class MessagingActivity extends h_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);
        findViewById(R.id.input_box_attachments_indicator).setOnClickListener(
                new InputBoxAttachmentClickListener(this, d.x.b.ImageStreams.install(this), new BelvedereMediaHolder()));
    }
}
