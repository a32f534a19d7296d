/*
 * Drives MainActivity the way Unity would, through UnityExample.call, and checks the results in
 * the shared log, with SDK lines under the QYSDK tag and messages to Unity under the Unity tag.
 * Each test starts from the splash screen, which opens the game activity. The login tests send
 * HTTP through a local port set as the proxy, so the login request either reaches GameServer or
 * fails when no server was started.
 */
package com.jalvevio.qygame;

import static com.jalvevio.qygame.UnityExample.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<? extends Activity> controller;
    private MainActivity game;

    @Before
    public void start() throws Exception {
        controller = UnityExample.start();
        game = (MainActivity) controller.get();
    }

    /**
     * Each line is matched as a substring of the whole log, so the order between lines is not
     * checked.
     */
    private static void assertLogged(String... lines) {
        String log = UnityExample.log();
        for (String line : lines) {
            assertTrue(line + " not in\n" + log, log.contains(line));
        }
    }

    private void login(boolean serverUp) throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and the socket is closed at once so that
        // GameServer can listen there, or nothing does when serverUp is false.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        if (serverUp) {
            // GameServer is in the default package and is loaded by reflection; its main returns
            // once the HTTP server has started.
            Class.forName("GameServer").getMethod("main", String[].class).invoke(null, (Object) new String[] {"" + port});
        }
        // With these proxy properties, plain http connections go to this port whatever host they
        // name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        // qy.account sets the account the QY manager signs in, and the expected answer echoes it
        // as userId.
        System.setProperty("qy.account", "ann");
        call(game, "Login");
    }

    @Test
    public void splashOpensGameWithSdkStarted() {
        assertTrue(game.isInited);
        assertLogged("QYSDK: init\n");
    }

    @Test
    public void loginSendsServerAnswerToUnity() throws Exception {
        login(true);
        assertLogged("Unity: SDKManager.OnLogin: {\"code\":0,\"msg\":\"ok\",\"userId\":\"ann\"}\n");
    }

    @Test
    public void loginWithServerDownSendsEmptyAnswer() throws Exception {
        login(false);
        // An empty answer is what submitPostData returns when the connection fails.
        assertLogged("Unity: SDKManager.OnLogin: \n");
    }

    @Test
    public void logoutReachesUnity() throws Exception {
        call(game, "LoginOut");
        // OnLogout carries a null message, which the log prints as the word null.
        assertLogged("QYSDK: logout", "Unity: SDKManager.OnLogout: null");
    }

    @Test
    public void payHandsOrderToSdk() throws Exception {
        call(game, "UpdatePlayerInfo {\"roleId\":\"r9\"}");
        // The expected order shows roleId r9 from the earlier report, an empty roleName because
        // that JSON had none, and the keys sorted by name.
        call(game, "Pay 600 1 order-7 Gold p1 1");
        assertLogged("pay {callBackStr=4000001|order-7|1|r9, cpOrderId=order-7, gameGold=Gold, money=600, "
                + "noticeUrl=http://game.example/cq2/payQY400S00, productId=p1, productName=Gold, rate=100, roleId=r9, roleName=}: unpaid");
    }

    @Test
    public void roleReportsCarryRoleData() throws Exception {
        call(game, "CreateRole {\"roleId\":\"r1\",\"roleLevel\":\"5\",\"partyName\":\"Wolves\"}");
        // The creation time the game chose is read back here; the next two reports are expected to
        // keep it although their JSON has no roleCTime, while a roleCTime given in the JSON
        // replaces it.
        String created = "createRoleTime=" + game.roleCTime;
        call(game, "UpdatePlayerInfo {\"roleId\":\"r1\",\"roleLevel\":\"5\"}");
        call(game, "UpdateLevel 5");
        call(game, "UpdatePlayerInfo {\"roleCTime\":\"1700000000\"}");
        assertLogged(created + ", infoType=0, partyName=Wolves, roleId=r1, roleLevel=5,",
                created + ", infoType=1, partyName=, roleId=r1, roleLevel=5,",
                created + ", infoType=2, partyName=, roleId=r1, roleLevel=6,", "createRoleTime=1700000000, infoType=1,");
    }

    @Test
    public void exitDestroysSdkAndEndsGame() throws Exception {
        call(game, "Exit");
        assertLogged("QYSDK: exit\nQYSDK: destroy\n");
        assertTrue(game.isFinishing());
        // ShadowProcess only records that the current process was killed, so the test run goes on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesSdk() {
        controller.newIntent(new Intent());
        // Called directly, since no activity was started for a result; the request code 3 must
        // show in the log.
        game.onActivityResult(3, 0, null);
        controller.pause().stop().destroy();
        assertLogged("onStart", "onResume", "onNewIntent", "onActivityResult 3", "onPause", "onStop", "destroy");
    }

    @Test
    public void microphoneAskedOnlyWhileNotGranted() throws Exception {
        ShadowApplication app = shadowOf(game.getApplication());
        // While the permission is granted no request is expected, and once it is denied
        // RECORD_AUDIO must be the first permission requested.
        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
        call(game, "RequestAudioPermission");
        assertNull(shadowOf(game).getLastRequestedPermission());
        app.denyPermissions(Manifest.permission.RECORD_AUDIO);
        call(game, "RequestAudioPermission");
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
    }
}
