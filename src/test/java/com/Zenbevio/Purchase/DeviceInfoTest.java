/*
 * Robolectric tests of the device readers against a shadowed phone. SimCardInfo names the operator
 * from the SIM operator code and reads the subscriber id and SIM state. GetSignatureTool hashes
 * the app's first signature. ReadMetaData reads the channel id and tolerates missing meta-data.
 * CheckLacTool checks the current cell's location area code against a per-operator table. The
 * SimCardInfo singleton is reset wherever a test needs it to read new shadow values.
 */
package com.Zenbevio.Purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.PRILEVO.CheckLacTool;
import com.Zenbevio.Tools.GetSignatureTool;
import com.Zenbevio.Tools.ReadMetaData;
import com.ixdelin.Runningzombies.Phone;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application app;
    private TelephonyManager telephony;

    @Before
    public void phone() throws Exception {
        app = Phone.makePhone();
        telephony = app.getSystemService(TelephonyManager.class);
    }

    private SimCardInfo simWithOperator(String operator) {
        // SimCardInfo is a singleton that reads the SIM when it starts up, so the instance is
        // dropped first for StartUp to see the new operator.
        ReflectionHelpers.setStaticField(SimCardInfo.class, "mInstance", null);
        shadowOf(telephony).setSimOperator(operator);
        SimCardInfo sim = SimCardInfo.Instance();
        sim.StartUp(app);
        return sim;
    }

    @Test
    public void simCardInfoTellsTheOperator() {
        for (String mobile : new String[]{"46000", "46002", "46007"}) {
            SimCardInfo sim = simWithOperator(mobile);
            // 46000, 46002 and 46007 count only as mobile, 46001 only as unicom, and 46003 only as
            // tel.
            assertTrue(sim.IsMobile() && !sim.IsUnicom() && !sim.IsTel());
        }
        SimCardInfo unicom = simWithOperator("46001");
        assertTrue(unicom.IsUnicom() && !unicom.IsMobile() && !unicom.IsTel());
        SimCardInfo tel = simWithOperator("46003");
        assertTrue(tel.IsTel() && !tel.IsMobile() && !tel.IsUnicom());
    }

    @Test
    public void simCardInfoAfterStartUpReadsTheSimAndTheSubscriber() {
        ReflectionHelpers.setStaticField(SimCardInfo.class, "mInstance", null);
        SimCardInfo sim = SimCardInfo.Instance();
        // IsStartUp stays false until StartUp has run.
        assertFalse(sim.IsStartUp());
        sim.StartUp(app);
        assertTrue(sim.IsStartUp());
        // After StartUp, the subscriber id is the test phone's IMSI.
        assertEquals(Phone.IMSI, sim.GetSubscriberId());
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // IsSIM follows the live SIM state: READY counts as a SIM and PIN_REQUIRED does not.
        assertTrue(sim.IsSIM());
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertFalse(sim.IsSIM());
    }

    @Test
    public void signatureIsTheMd5OfTheFirstSignature() throws Exception {
        byte[] cert = {1, 2, 3, 4, 5};
        // The package gets two signatures, and only the first one is hashed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(cert), new Signature(new byte[]{9})};
        GetSignatureTool.SetContext(app);
        // "%032x" pads the BigInteger to 32 digits, so a digest that starts with zero bytes keeps
        // its leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
        assertEquals(md5, GetSignatureTool.getSign(app.getPackageName()));
        // An unknown package and an empty package name both give null.
        assertNull(GetSignatureTool.getSign("com.example.unknown"));
        assertNull(GetSignatureTool.getSign(""));
    }

    @Test
    public void metaDataReadsTheChannelIdAndKeepsItsActivityOnNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ReadMetaData.getInstance().SetActivity(activity);
        // Passing null leaves the previously set activity in place.
        ReadMetaData.getInstance().SetActivity(null);
        assertSame(activity, ReadMetaData.getInstance().mActivity);
        // The channel id 1001 comes from the application's meta-data.
        assertEquals(1001, ReadMetaData.getInstance().GetMetaFromApplication_Int("channelId"));
    }

    @Test
    public void metaDataWithoutEntriesReadsAsNullAndZero() {
        ReadMetaData.getInstance().SetActivity(Robolectric.buildActivity(Activity.class).create().get());
        // The activity has no channelId entry in its meta-data, so the lookup reads null.
        assertNull(ReadMetaData.getInstance().GetMetaFromActivity("channelId"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        // With no application meta-data at all, the integer read falls back to 0.
        assertEquals(0, ReadMetaData.getInstance().GetMetaFromApplication_Int("channelId"));
    }

    private int lac(int lac, int operatorIndex) {
        GsmCellLocation cell = new GsmCellLocation();
        // The cell gets the LAC under test and a cell id of 7.
        cell.setLacAndCid(lac, 7);
        shadowOf(telephony).setCellLocation(cell);
        // isGoodLac reads the current cell location for the given operator index.
        return CheckLacTool.isGoodLac(Robolectric.buildActivity(Activity.class).get(), operatorIndex);
    }

    @Test
    public void lacIsGoodOnlyWhereTheTableListsItForThatOperator() {
        // LAC 4101 for operator 1 and 10020 for operator 3 are good (1), while 22001 for operator
        // 1 and 9999 for operator 2 are not (0).
        assertEquals(1, lac(4101, 1));
        assertEquals(1, lac(10020, 3));
        assertEquals(0, lac(22001, 1));
        assertEquals(0, lac(9999, 2));
        shadowOf(telephony).setCellLocation(null);
        // With no cell location, the result is -1.
        assertEquals(-1, CheckLacTool.isGoodLac(Robolectric.buildActivity(Activity.class).get(), 1));
    }
}
