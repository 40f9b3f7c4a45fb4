package hu.jalmetra.turabarat.Receiver;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import hu.jalmetra.EContentViewer.Receiver.Notifications;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d("token", "token refreshed");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {

        Map<String, String> data = message.getData();

        String msg = data.get("message");
        int id = 0;
        int tourId = 0;
        int offerId = 0;
        int sightId = 0;
        int contentId = 0;
        int type = 0;

        // A missing key gives null and a non-numeric value fails to parse; either way parseInt
        // throws, the catch leaves that id at 0 and type keeps its earlier value.
        try {
            id = Integer.parseInt(data.get("event"));
            type = 10;
        } catch (Exception e) {
        }
        // A later key sets type only when no earlier one did, so the first present of event, tour,
        // offer, sight decides type, as it decides id below.
        try {
            tourId = Integer.parseInt(data.get("tour"));
            if (type == 0) type = 11;
        } catch (Exception e) {
        }
        try {
            offerId = Integer.parseInt(data.get("offer"));
            if (type == 0) type = 12;
        } catch (Exception e) {
        }
        try {
            sightId = Integer.parseInt(data.get("sight"));
            if (type == 0) type = 13;
        } catch (Exception e) {
        }
        // content never sets type, so a message carrying only content keeps type 0.
        try {
            contentId = Integer.parseInt(data.get("content"));
        } catch (Exception e) {
        }

        // no event id: fall back to the first other id that is set
        if (id == 0) {
            if (tourId != 0) {
                id = tourId;
            } else if (offerId != 0) {
                id = offerId;
            } else if (sightId != 0) {
                id = sightId;
            } else {
                id = contentId;
            }
        }

        Notifications.getNotification(this, msg, id, type);
    }
}
