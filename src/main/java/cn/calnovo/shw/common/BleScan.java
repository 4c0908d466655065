/*
 * Finds the configured lock over Bluetooth LE and opens a GATT connection to it. A BleScan starts
 * a timed scan, and each scan result is compared with the stored bleId. The first match is handed,
 * on the main thread, to the shared static BleManager, which connects, discovers services and
 * picks the write characteristic. All BleScan instances share that one BleManager and its state,
 * and BleService writes through it once connected. The state goes 0 → 1 on scan and back to 1 → 0
 * on stop, then 100 on connect and 3 once a writable characteristic is found; a disconnect returns
 * it to 0.
 */
package cn.calnovo.shw.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

import cn.calnovo.shw.util.SharePreUtil;

/**
 * 蓝牙锁：按保存的bleId（config）扫描当前车辆的锁并连接。
 * 状态：0 未连接，1 扫描中，100 连接中，3 已连接（此时开锁/临时停车走蓝牙，见BleService）
 */
public class BleScan {

    private static final int STATE_IDLE = 0;
    private static final int STATE_SCANNING = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_CONNECTING = 100;

    /**
     * 扫描时长
     */
    private static final long SCAN_PERIOD = 10000;

    /**
     * Static, so every BleScan and BleService use the same connection; it is created by the first
     * BleScan constructed.
     */
    public static BleManager mbleManager;

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Bound to the main looper, so the stop timer and the connect step both run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BleScan(Context context) {
        // The application context is kept, so the static BleManager does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
        if (mbleManager == null) {
            mbleManager = new BleManager(mContext);
        }
        initBle();
    }

    /**
     * 获取蓝牙适配器（设备不支持蓝牙时为null）
     */
    public void initBle() {
        // Leaves mBluetoothAdapter null when the service is missing, which makes scanLeDevice do
        // nothing.
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    public int getBleState() {
        // Reads the shared manager's state, which is one of 0, 1, 100 or 3.
        return mbleManager.state;
    }

    /**
     * 开始/停止扫描，蓝牙不可用或未打开时不扫描
     */
    public void scanLeDevice(boolean enable) {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return;
        }
        if (enable) {
            // Drops any pending stop first, so a repeated start restarts the 10 s window instead
            // of being cut short by an older timer.
            mHandler.removeCallbacks(mStopScan);
            mHandler.postDelayed(mStopScan, SCAN_PERIOD);
            mbleManager.state = STATE_SCANNING;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mHandler.removeCallbacks(mStopScan);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            // Only a scan in progress falls back to 0; if a match already moved the state to 100
            // or 3, stopping leaves it there.
            if (mbleManager.state == STATE_SCANNING) {
                mbleManager.state = STATE_IDLE;
            }
        }
    }

    private Runnable mStopScan = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
        }
    };

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The id is read on every scan result, so a changed bleId takes effect without
            // restarting the scan.
            String bleId = SharePreUtil.getPreferences("config").getString("bleId");
            if (TextUtils.isEmpty(bleId)) {
                return;
            }
            // bleId为锁的MAC地址或广播名
            if (bleId.equalsIgnoreCase(device.getAddress()) || bleId.equals(device.getName())) {
                // Posting to the main handler puts the state check and the connect in order with
                // the stop timer.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A device that is seen several times queues several posts. Only the first
                        // one finds state 1; the later ones return, so only one connect is made.
                        if (mbleManager.state != STATE_SCANNING) {
                            return;
                        }
                        scanLeDevice(false);
                        mbleManager.connect(device);
                    }
                });
            }
        }
    };

    /**
     * 车锁的GATT连接
     */
    public static class BleManager {

        /**
         * The standard GAP (0x1800) and GATT (0x1801) services are skipped when looking for the
         * lock's command characteristic.
         */
        private static final UUID GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
        private static final UUID GENERIC_ATTRIBUTE = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");

        private Context mContext;
        private BluetoothGatt mGatt;
        private BluetoothGattCharacteristic mWriteCharacteristic;
        /**
         * volatile because GATT callbacks change these fields on a thread other than the main
         * thread, which reads them.
         */
        private volatile int state = STATE_IDLE;
        /**
         * Set by artifClose, so the next completed write ends the connection.
         */
        private volatile boolean mCloseAfterWrite;

        BleManager(Context context) {
            mContext = context;
        }

        void connect(BluetoothDevice device) {
            // autoConnect is false, which makes this a direct connect; the callback drives the
            // rest.
            state = STATE_CONNECTING;
            mGatt = device.connectGatt(mContext, false, mGattCallback);
        }

        /**
         * 断开连接
         */
        public void disconnect() {
            // Closing and nulling mGatt means a later DISCONNECTED callback for this gatt no
            // longer equals mGatt, so it skips the reset.
            if (mGatt != null) {
                mGatt.disconnect();
                mGatt.close();
                mGatt = null;
            }
            mWriteCharacteristic = null;
            mCloseAfterWrite = false;
            state = STATE_IDLE;
        }

        /**
         * 还车后关锁并断开（写入完成后再断开）
         */
        public void artifClose() {
            // The flag is set before writing, so onCharacteristicWrite sees it. If the write
            // cannot start, the connection is dropped at once instead of waiting.
            mCloseAfterWrite = true;
            if (!write("10")) {
                disconnect();
            }
        }

        /**
         * 向车锁写指令，未连接时返回false
         */
        boolean write(String command) {
            if (mGatt == null || mWriteCharacteristic == null) {
                return false;
            }
            // getBytes uses the default charset. For these digit commands each character is one
            // byte, for example "11" → 0x31 0x31.
            mWriteCharacteristic.setValue(command.getBytes());
            // true only means the write was started; its completion is reported in
            // onCharacteristicWrite.
            return mGatt.writeCharacteristic(mWriteCharacteristic);
        }

        private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A connected link is not yet usable: the state stays 100 until service
                    // discovery finds a write characteristic.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    // Only the current connection resets the shared state; a callback from an
                    // older, replaced gatt just closes it.
                    if (gatt == mGatt) {
                        mGatt = null;
                        mWriteCharacteristic = null;
                        mCloseAfterWrite = false;
                        state = STATE_IDLE;
                    }
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // While the flag is set, any completed write ends the connection, whatever its
                // status.
                if (mCloseAfterWrite && gatt == mGatt) {
                    disconnect();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // If discovery fails, the state stays 100 with no write characteristic, so write
                // returns false.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    return;
                }
                // 锁的指令通道：标准服务之外第一个可写的特征
                for (BluetoothGattService service : gatt.getServices()) {
                    if (GENERIC_ACCESS.equals(service.getUuid()) || GENERIC_ATTRIBUTE.equals(service.getUuid())) {
                        continue;
                    }
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        int properties = characteristic.getProperties();
                        // Accepts write with or without response. The first match in service order
                        // wins and ends the search; if none matches, the state stays 100.
                        if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            mWriteCharacteristic = characteristic;
                            state = STATE_CONNECTED;
                            return;
                        }
                    }
                }
            }
        };
    }
}
