/*
 * Covers the M-coin balance screen from the mine tab, its month ledger, top-ups through PayTask
 * and a refused withdrawal. Each test reaches the balance screen through balance, which settles
 * until the recharge figure has loaded. PayTask.setResultForTest makes a payment succeed for one
 * block and is reset in finally, so later payments fail again. ScoreTest.enableClicks in setUp
 * turns ButterKnife's click debounce flag back on before each test.
 */
package com.mv2025.www;

import static com.mv2025.www.ConsultTest.next;
import static com.mv2025.www.ConsultTest.open;
import static com.mv2025.www.ConsultTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.BalanceInfoActivity;
import com.mv2025.www.ui.activity.MineBalanceActivity;
import com.mv2025.www.ui.activity.ScoreRechargeActivity;
import com.mv2025.www.ui.activity.ScoreWithdrawDepositActivity;
import com.mv2025.www.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** M-coin balance and ledger, top-up (unpaid unless a test sets it paid) and withdrawal, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCoinTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ConsultTest.user(2);
        ScoreTest.enableClicks();
    }

    private static MineBalanceActivity balance() {
        MineBalanceActivity balance = PeopleTest.fromMine(R.id.tv_balance, MineBalanceActivity.class);
        // The recharge figure 1500.0 appears with the balance answer, so score_reward can be read
        // straight after it.
        Backend.settle(() -> text(balance, R.id.score_recharge).equals("1500.0"));
        return balance;
    }

    @Test
    public void balanceAndMonthLedgerAreShown() {
        MineBalanceActivity balance = balance();
        assertEquals("300.0", text(balance, R.id.score_reward));
        Backend.settle(() -> StartTest.shows(balance.findViewById(R.id.rc_score), "充值"));
        balance.findViewById(R.id.rl_title_right).performClick();
        BalanceInfoActivity info = open(BalanceInfoActivity.class, next());
        Backend.settle(() -> StartTest.shows(info.findViewById(R.id.viewpager), "打赏文章"));
        assertTrue(StartTest.shows(info.findViewById(R.id.magic_indicator), "支出（200.0M币）"));
        // The ledger is requested for the current month formatted as yyyy-MM, so the expected body
        // depends on the clock at run time.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertTrue(Backend.lastBody("index/Login/rechargeScoreDetail").contains("\"time\":\"" + month + "\""));
    }

    @Test
    public void topUpIsSentAndOnlyATestSetsBillingPaid() {
        balance().findViewById(R.id.rl_recharge).performClick();
        ScoreRechargeActivity recharge = open(ScoreRechargeActivity.class, next());
        GridView grid = recharge.findViewById(R.id.grid_view);
        Backend.settle(() -> StartTest.shows(grid, "500"));
        // The grid's second item sets the amount; ¥50 confirms the pick, and the Recharge body
        // must carry recharge_money 50 with pay_type ali.
        grid.getChildAt(1).findViewById(R.id.tv_children_filter).performClick();
        assertEquals("¥50", text(recharge, R.id.tv_money));
        recharge.findViewById(R.id.commit).performClick();
        // No test result is set yet, so the payment ends with the failure toast.
        Backend.settle(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        String body = Backend.lastBody("index/Recharge/Recharge");
        assertTrue(body.contains("\"pay_type\":\"ali\"") && body.contains("\"recharge_money\":50"));
        // With result 9000 the same commit reports success; the finally block resets the result
        // even if the settle fails, so it cannot leak into other tests.
        PayTask.setResultForTest("9000");
        try {
            // A settle that is true at once lets pending main-looper work run, so that the
            // debounce does not drop the next click.
            Backend.settle(() -> true);
            recharge.findViewById(R.id.commit).performClick();
            Backend.settle(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.setResultForTest(null);
        }
        Backend.settle(() -> true);
        // After choosing ll_wechat_pay, the Recharge body is still sent, now with pay_type wechat,
        // and the commit ends with the toast checked here.
        recharge.findViewById(R.id.ll_wechat_pay).performClick();
        Backend.settle(() -> true);
        recharge.findViewById(R.id.commit).performClick();
        Backend.settle(() -> "没有安装微信,请先安装微信!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.lastBody("index/Recharge/Recharge").contains("\"pay_type\":\"wechat\""));
    }

    @Test
    public void withdrawalOverTheLimitIsRefused() {
        // The session user is replaced with id 7 and w_openid true before the balance screen
        // opens.
        App.getInstance().getSessionManager().saveUser(JsonUtils.parseObject("{\"user_id\":\"7\",\"w_openid\":true}", UserBean.class));
        balance().findViewById(R.id.rl_withdraw).performClick();
        ScoreWithdrawDepositActivity withdraw = open(ScoreWithdrawDepositActivity.class, next());
        EditText amount = withdraw.findViewById(R.id.et_score);
        // The hint reports a limit of 0, so any amount entered exceeds it.
        Backend.settle(() -> "最多可提现0M币".contentEquals(amount.getHint()));
        amount.setText("1000");
        // 1000 coins show as ¥100.0, which is a tenth of the amount entered.
        assertEquals("¥100.0", text(withdraw, R.id.tv_money));
        withdraw.findViewById(R.id.commit).performClick();
        assertEquals("超出提现额度", ConsultTest.toast());
        // The refusal comes before any request is made: no Withdrawal body was recorded.
        assertNull(Backend.lastBody("index/Withdrawal/Withdrawal"));
        Backend.settle(() -> true);
        withdraw.findViewById(R.id.ll_ali_pay).performClick();
        // Picking ll_ali_pay starts PersonalInfoActivity instead of a payment.
        assertEquals("com.mv2025.www.ui.activity.PersonalInfoActivity", next().getComponent().getClassName());
    }
}
