package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.server.ApiServerStub;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The app's AppService calls answered by the API server stand-in. */
public class AppServiceTest {
    private ApiServerStub server;
    private AppService service;

    @Before
    public void setUp() throws Exception {
        server = new ApiServerStub();
        String url = server.start();
        Map<String, List<Cookie>> jar = new HashMap<>();
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl u, List<Cookie> cookies) {
                jar.put(u.host(), new ArrayList<>(cookies));
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl u) {
                return jar.getOrDefault(u.host(), new ArrayList<>());
            }
        }).build();
        service = new Retrofit.Builder().baseUrl(url + "/").client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(AppService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginReqDTO idLogin(String id, String pw, String company) {
        LoginReqDTO dto = new LoginReqDTO("AS", null, null, pw, id, null, null, null, null, company,
                null, null, null, null, null, null, null, null);
        return dto;
    }

    @Test
    public void startupChecksAndCompanyList() throws Exception {
        assertEquals("0000", service.healthCheck().execute().body().getResultCode());
        assertEquals(72, service.createKeyPair().execute().body().getNFilterKey().length());

        ImgListResponse images = service.getMblSappImgList(new ImgListRequest("002")).execute().body();
        assertFalse(images.getItems().isEmpty());
        assertTrue(service.getMblSappImgList(new ImgListRequest(null)).execute().body().getItems().isEmpty());

        AppVerResponse ver = service.getMblSappVer(new AppVerDTO("01", "002")).execute().body();
        assertEquals("2.2.503", ver.getPayload().getLatestVersion());
        assertNull(service.getMblSappVer(new AppVerDTO("09", "002")).execute().body().getPayload());

        ArrayList<WelfareCommonDTO> all = service.getClcmList(null, "2002").execute().body();
        assertEquals(3, all.size());
        WelfareCommonDTO stopped = service.getClcmList("C002", "2002").execute().body().get(0);
        assertEquals("N", stopped.getClcmSvExecYn());
        assertTrue(service.getClcmList("NOPE", "2002").execute().body().isEmpty());
    }

    @Test
    public void idLoginGoodAndBad() throws Exception {
        ResultDTO ok = service.login(idLogin("user1", "pass1234", "C001")).execute().body();
        assertEquals("3000", ok.getCode());
        assertEquals("M0001", ok.getCstMngtNo());
        assertEquals("5001", service.login(idLogin("user1", "wrong", "C001")).execute().body().getCode());
        assertEquals("5001", service.login(idLogin("nobody", "x", "C001")).execute().body().getCode());
        // a user of a disabled company, or a company that is not the user's
        assertEquals("5002", service.login(idLogin("user3", "pw3", "C002")).execute().body().getCode());
        assertEquals("5002", service.login(idLogin("user1", "pass1234", "C003")).execute().body().getCode());
    }

    @Test
    public void autoLoginKeyAndLockNumber() throws Exception {
        LoginReqDTO noSession = new LoginReqDTO();
        noSession.setPassword("2468");
        assertEquals("5001", service.valInsert(noSession).execute().body().getCode());

        service.login(idLogin("user2", "secret99", "C001")).execute();
        String key = service.getAutoLgnUkey(new LoginReqDTO()).execute().body().getAutoLgnUkeyNm();
        assertNotNull(key);
        LoginReqDTO auto = new LoginReqDTO("AU", null, null, null, null, null, null, null, null, null, key,
                null, null, null, null, null, null, null);
        assertEquals("M0002", service.login(auto).execute().body().getCstMngtNo());
        LoginReqDTO badAuto = new LoginReqDTO("AU", null, null, null, null, null, null, null, null, null, "x",
                null, null, null, null, null, null, null);
        assertEquals("5004", service.login(badAuto).execute().body().getCode());

        LoginReqDTO pin = new LoginReqDTO();
        pin.setPassword("12a4");
        assertEquals("5002", service.valInsert(pin).execute().body().getCode());
        pin.setPassword("2468");
        assertEquals("5005", service.valUpdate(pin).execute().body().getCode());
        assertEquals("3000", service.valInsert(pin).execute().body().getCode());

        LoginReqDTO lock = new LoginReqDTO("AL", null, null, "1111", null, null, null, null, null, null, key,
                null, null, null, null, null, null, null);
        assertEquals("3012", service.login(lock).execute().body().getCode());
        lock.setPassword("2468");
        assertEquals("3000", service.login(lock).execute().body().getCode());
    }

    @Test
    public void settingsPushCartAndMonimoPay() throws Exception {
        service.login(idLogin("user1", "pass1234", "C001")).execute();
        assertEquals(3, service.getCartCount("9000000001", "W").execute().body().getCount());
        assertEquals("N", service.getPushConfig("M0001").execute().body().getSimpleSignYn());
        assertEquals("3000", service.updatePushConfig(new PushConfig("udid-1", "Y", "2")).execute().body().getCode());
        assertEquals("Y", service.getPushConfig("M0001").execute().body().getSimpleSignYn());
        assertEquals("9003", service.updatePushConfig(new PushConfig("", "Y", "2")).execute().body().getCode());
        assertEquals("9001", service.getPushConfig("M9999").execute().body().getCode());

        StlmCDTO deal = service.getStlmcRenewalMonimo(new StlmCReq()).execute().body().getData();
        assertEquals("MONIMOPAY", deal.getStlmC());
        server.approveDeals(deal.getStlmC(), "user1"); // the Monimo app's user confirms it
        LoginReqDTO card = new LoginReqDTO("AO", null, null, null, null, null, null, null, null, null, null,
                null, null, deal.getDlngNo(), null, null, null, null);
        assertEquals("M0001", service.getAppCardAuthSecond(card).execute().body().getCstMngtNo());
        // a deal number is good once
        assertEquals("5001", service.getAppCardAuth(card).execute().body().getCode());
    }
}
