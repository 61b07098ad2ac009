/*
 * Declares the Room queries on the device table. They cover lookups by ssid, mac address and
 * firmware type, saved and unsaved listings sorted for display, stepping to the neighbouring ssid,
 * and bulk status changes and deletions.
 */
package it.bratetro.winetplus.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DeviceDao {

    @Query("SELECT * FROM device")
    List<Device> getAll();

    /**
     * Has no ORDER BY, so which row comes back is not fixed by the query.
     */
    @Query("SELECT * FROM device LIMIT 1")
    Device getFirst();

    @Query("SELECT * FROM device WHERE ssid=:ssid")
    Device getBySSID(String ssid);

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM device WHERE ssid=:ssid)")
    boolean exists(String ssid);

    @Query("DELETE FROM device WHERE ssid=:ssid AND saved=1")
    void deleteSavedBySSID(String ssid);

    @Query("DELETE FROM device WHERE ssid=:ssid AND saved=0")
    void deleteUnsavedBySSID(String ssid);

    @Query("SELECT * FROM device WHERE mac_address=:macAddress")
    Device getByMacAddress(String macAddress);

    @Query("SELECT * FROM device WHERE firmware_type=:firmWareType")
    List<Device> getAllByFirmwareTypeId(int firmWareType);

    /**
     * is_online DESC puts online devices (1) before offline ones (0), with NULL last; ties sort by
     * label in ascending order.
     */
    @Query("SELECT * FROM device WHERE saved=1 ORDER BY is_online DESC, label ASC")
    List<Device> getSaved();

    @Query("SELECT * FROM device WHERE saved=1 AND firmware_type=:firmWareType ORDER BY is_online DESC, label ASC")
    List<Device> getSavedByFirmwareTypeId(int firmWareType);

    @Query("SELECT * FROM device WHERE saved=0 ORDER BY is_online DESC, label ASC")
    List<Device> getUnsaved();

    @Query("SELECT * FROM device WHERE saved=0 AND firmware_type=:firmWareType ORDER BY is_online DESC, label ASC")
    List<Device> getUnsavedByFirmwareTypeId(int firmWareType);

    /**
     * Steps through ssids in text order. With ssids A, B and C and currentSsid B, this returns A
     * and getNextBySsid returns C, while A has no previous row.
     */
    @Query("SELECT * FROM device WHERE ssid<:currentSsid ORDER BY ssid DESC LIMIT 1")
    Device getPreviousBySsid(String currentSsid);

    @Query("SELECT * FROM device WHERE ssid>:currentSsid ORDER BY ssid ASC LIMIT 1")
    Device getNextBySsid(String currentSsid);

    @Insert
    void insert(Device device);

    /**
     * Returns the number of rows changed, which is 0 when no row has this device's ssid.
     */
    @Update
    int update(Device device);

    @Query("UPDATE device SET is_online=0")
    void setAllOffline();

    @Delete
    void delete(Device device);

    @Query("DELETE FROM device")
    void deleteAll();

    @Query("DELETE FROM device WHERE saved=1")
    void deleteSavedDevices();

    @Query("DELETE FROM device WHERE saved=0")
    void deleteUnsavedDevices();

    @Query("DELETE FROM device WHERE saved=0")
    void deleteAllUnsaved();

    /**
     * Room expands the array into one placeholder per element. For a non-empty array, a row whose
     * mac_address is NULL is kept, because NULL NOT IN (...) is not true.
     */
    @Query("DELETE FROM device WHERE is_account_device=1 AND mac_address NOT IN (:macAddresses)")
    void deleteAccountDevicesByMacAddressNotInSet(String[] macAddresses);

}
