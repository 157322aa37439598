/*
 * Stand-in for the OneSignal push service, which can't be had here. With no push server the
 * device never registers, so it has no player id: getUserId answers null, as before registration.
 */
package com.onesignal;

public class OneSignal {
    private static final PermissionSubscriptionState STATE = new PermissionSubscriptionState();

    public static PermissionSubscriptionState getPermissionSubscriptionState() {
        return STATE;
    }

    public static class PermissionSubscriptionState {
        private final SubscriptionState subscriptionStatus = new SubscriptionState();

        public SubscriptionState getSubscriptionStatus() {
            return subscriptionStatus;
        }
    }

    public static class SubscriptionState {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
