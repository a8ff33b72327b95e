package com.PRILEVO;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.InputStream;

public class CheckLacTool {

	private static byte[] lacTable;

	public static int isGoodLac(Activity activity, int operatorIndex) {
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			int lac =0;
			CellLocation cellLocation = telephonyManager.getCellLocation();
			if ((cellLocation instanceof GsmCellLocation)) {
				GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
				if (gsmCellLocation != null)
					lac = gsmCellLocation.getLac();
				else {
					Log.d("CellLac", "location null ");
					return -1;
				}
			} else if ( (cellLocation instanceof CdmaCellLocation)) {
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;

				lac = cdmaCellLocation.getSystemId();
			}
			if (lac < 1) {
				Log.d("CellLac", "lac not  found ");
				return -1;
			}
			if (lacTable == null) {
				byte[] table = new byte[29580];
				InputStream inputStream = activity.getResources()
						.getAssets().open("d_cell.png");
				int j = 0;
				while (true) {
					int i = inputStream.read(table, j,
							table.length - j);
					if (i <= 0)
						break;
					j += i;
				}
				inputStream.close();
				lacTable = table;
			}

			int mnc = operatorIndex - 1;
			boolean found = false;
			// 每条记录3字节：首字节高2位为mnc，其余22位为lac
			for (int i = 0; i < lacTable.length / 3; i++) {
				int recordLac = (lacTable[(i * 3)] & 0x3F) * 256 * 256
						+ (lacTable[(i * 3 + 1)] & 0xFF) * 256
						+ (lacTable[(i * 3 + 2)] & 0xFF);
				int recordMnc = (lacTable[(i * 3)] & 0xFF) >> 6;
				if ((recordLac == lac) && (recordMnc == mnc)) {
					Log.d("CellLac", "found " + lac + " mnc " + mnc);
					found = true;
					break;
				}
			}
			if (found)
				return 1;
			Log.d("CellLac", "not found lac " + lac);
			return 0;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return -1;
	}
}
