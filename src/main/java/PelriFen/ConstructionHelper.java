package PelriFen;

import java.io.IOException;

import net.runelite.api.Client;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConstructionHelper {
    static final Logger log = LoggerFactory.getLogger(ConstructionHelper.class);

    final PelriFen_2 plugin;
    private final OkHttpClient httpClient = new OkHttpClient();

    ConstructionHelper(char keyHigh, Client client, PelriFen_2 plugin, char keyMid, int keyLow) {
        this.plugin = plugin;
    }

    // asks the licence server; the session starts only once the answer has connected the plug-in
    public void start() {
        Request request = new Request.Builder().url(System.getProperty("pelrifen.server", "http://localhost:8085/check")).build();
        ServerCheckCallback callback = new ServerCheckCallback(this);
        Call call = httpClient.newCall(request);
        try {
            Response response = call.execute();
            callback.onResponse(call, response);
        } catch (IOException e) {
            callback.onFailure(call, e);
            return;
        }
        if (!plugin.isConnected() || plugin.getStatus().isFailed()) {
            return;
        }
        plugin.session.setStage(0);
        plugin.session.subscribeEvents();
        plugin.running = true;
    }
}
