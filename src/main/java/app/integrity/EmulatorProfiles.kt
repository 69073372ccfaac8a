package app.integrity

import android.os.Build

import java.io.File
import java.util.Scanner

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds a fixed list of build profiles. Each profile pairs the values to look for on this device
 * with the emulatorBrand it reports when they all match.
 */
class EmulatorProfiles {

    /**
     * getMatchingProfiles returns matches in this list order. Several entries share the same field
     * set and differ only in their values.
     */
    @JvmField
    val profiles = listOf(
        BuildProfile(
            device = StringDecoder.decode("39598E6EFD7368CA"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            product = StringDecoder.decode("3B5B9465F06227E8022A311B9EC9"),
            release = StringDecoder.decode("6B1ACA2C" + "AE"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            device = StringDecoder.decode("2F409A70AE6B73DD"),
            release = StringDecoder.decode("6B1ACA2CAE"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53132F6"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),

        BuildProfile(
            product = StringDecoder.decode("1073B62FCA34378820"),
            release = StringDecoder.decode("6B1ACA2CAE"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            product = StringDecoder.decode("0B63A44BAC3736FC"),
            release = StringDecoder.decode("6B1ACA2CAE"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),

        BuildProfile(
            model = StringDecoder.decode("0F79D645A53F3688"),
            release = StringDecoder.decode("6B1ACA2CAE"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            model = StringDecoder.decode("0F79D645A53034F6"),
            release = StringDecoder.decode("6B1ACA2CAE"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),

        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53232F6"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53031F6"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53030F6"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53F3FF6"),
            emulatorBrand = StringDecoder.decode("125B8322CC6B66C10E20")
        ),

        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D643A43732F6"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F7BD632AD4D"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),

        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53232FE"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53E3FFA"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F77BC32AE"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53030FA"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0F79D645A53034FE"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("1776C932AC36"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("137ABE52D05254982A6764478E"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("137ABE52D05254982A6164468E"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("1073D64AA53437"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("0C7DA347D0273598331E"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),
        BuildProfile(
            cpuAbi = StringDecoder.decode("240CCD"),
            model = StringDecoder.decode("1D67AE51C35D37893A16"),
            emulatorBrand = StringDecoder.decode("1E588E67CF7366DB0021")
        ),


        BuildProfile(
            hardware = StringDecoder.decode("2D57946F"),
            cpuInfo = StringDecoder.decode("1B519577F56962F10526311B"),
            emulatorBrand = StringDecoder.decode("295A9F67FA6E69DD0F")
        ),
        BuildProfile(
            hardware = StringDecoder.decode("2D57946F"),
            cpuInfo = StringDecoder.decode("1D418F6AF96973D108131933"),
            emulatorBrand = StringDecoder.decode("295A9F67FA6E69DD0F")
        ),


        BuildProfile(
            hardware = StringDecoder.decode("394C826CF374"),
            cpuInfo = StringDecoder.decode("1B519577F56962F10526311B"),
            emulatorBrand = StringDecoder.decode("295A9F67FA6E69DD0F")
        ),
        BuildProfile(
            hardware = StringDecoder.decode("394C826CF374"),
            cpuInfo = StringDecoder.decode("1D418F6AF96973D108131933"),
            emulatorBrand = StringDecoder.decode("295A9F67FA6E69DD0F")
        ),
        BuildProfile(
            board = StringDecoder.decode("394C826CF374"),
            cpuInfo = StringDecoder.decode("1B519577F56962F10526311B"),
            emulatorBrand = StringDecoder.decode("295A9F67FA6E69DD0F")
        ),
        BuildProfile(
            board = StringDecoder.decode("394C826CF374"),
            cpuInfo = StringDecoder.decode("1D418F6AF96973D108131933"),
            emulatorBrand = StringDecoder.decode("295A9F67FA6E69DD0F")
        )
    )

    /**
     * Calls isEmulatorDevice once per profile and keeps those returning true, in list order. The
     * result is an empty list when no profile matches.
     */
    fun getMatchingProfiles(): List<BuildProfile> {
        return profiles.filter { it.isEmulatorDevice() }
    }

    /**
     * Every match field defaults to null. A null field is skipped, not counted as a mismatch, so a
     * profile defining only cpuAbi and model has score 2.
     */
    class BuildProfile(
        @JvmField val product: String? = null,
        @JvmField val hardware: String? = null,
        @JvmField val board: String? = null,
        @JvmField val cpuAbi: String? = null,
        @JvmField val device: String? = null,
        @JvmField val model: String? = null,
        @JvmField val release: String? = null,
        @JvmField val cpuInfo: String? = null,
        @JvmField var emulatorBrand: String? = null
    ) {
        /**
         * Only isEmulatorDevice changes this. It adds one per defined field that matches.
         */
        @JvmField
        var matchCount = 0

        /**
         * Set once at construction from the eight match fields. emulatorBrand is not counted, so
         * reassigning it never changes score.
         */
        @JvmField
        val score = countDefinedFields()

        companion object {
            @JvmField val cpuInfoKey = StringDecoder.decode("3F448E54F96963D719")
            @JvmField val cpuInfoPath = StringDecoder.xorDecode(StringDecoder.hexToBytes("7344896DFF2864C81E3B3A11D1"))
            // readCpuInfo splits each line of the cpu info file on this.
            @JvmField val pairSeparator = StringDecoder.xorDecode(StringDecoder.hexToBytes("6614"))

            @JvmField val processorKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("315B9F67F02769D90637"))
            @JvmField val cpuHardwareKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("2A519566F37558D10F"))
            @JvmField val featureKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("14558966EB6675DD"))

            @JvmField val productKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("2C469466E96473"))
            @JvmField val hardwareKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("34558966EB6675DD"))
            @JvmField val boardKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("3E5B9A70F8"))
            @JvmField val cpuAbiKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("3F448E43FE6E"))
            @JvmField val deviceKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("38518D6BFF62"))
            @JvmField val modelKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("315B9F67F0"))
            @JvmField val releaseKey = StringDecoder.xorDecode(StringDecoder.hexToBytes("2E519767FD7462"))
        }

        // Matches only when every defined field of this profile matches the current device.
        fun isEmulatorDevice(): Boolean {
            // Each field is tested only when defined. With score 2, one match leaves matchCount at
            // 1 and the result false. A profile with no defined fields has score 0, nothing
            // increments, and it always matches.
            if (product != null && matchesProduct(product)) matchCount++
            if (hardware != null && matchesHardware(hardware)) matchCount++
            if (board != null && matchesBoard(board)) matchCount++
            if (cpuAbi != null && matchesAbi(cpuAbi)) matchCount++
            if (device != null && matchesDevice(device)) matchCount++
            if (model != null && matchesModel(model)) matchCount++
            if (release != null && matchesRelease(release)) matchCount++
            if (cpuInfo != null && matchesCpuInfo(cpuInfo)) matchCount++
            return matchCount == score
        }

        /**
         * Substring test: value found anywhere in Build.PRODUCT counts. A null PRODUCT gives
         * false, and a missing field (NoSuchFieldError) is treated as no match.
         */
        fun matchesProduct(value: String): Boolean {
            return try {
                Build.PRODUCT?.contains(value) ?: false
            } catch (e: NoSuchFieldError) {
                val tag = StringDecoder.decode("125BA877FF6F41D10E3E3032CC89E2C6")
                val msg = StringDecoder.xorDecode(StringDecoder.hexToBytes("1946896DEE2770D0023E3157DF98EED10CEE2472D391310F1B9A5376C8FA2BF70977AF22FA6E62D40F"))
                false;
            }
        }

        /**
         * Substring test against Build.HARDWARE. Null or a missing field gives false.
         */
        fun matchesHardware(value: String): Boolean {
            return try {
                Build.HARDWARE?.contains(value) ?: false
            } catch (e: NoSuchFieldError) {
                val tag = StringDecoder.decode("125BA877FF6F41D10E3E3032CC89E2C6")
                val msg = StringDecoder.xorDecode(StringDecoder.hexToBytes("1946896DEE2770D0023E3157DF98EED10CEE2472D391310F1B9A5376D0E936F70B75A947BC616EDD0736"))
                false;
            }
        }

        /**
         * Substring test against Build.BOARD. Null or a missing field gives false.
         */
        fun matchesBoard(value: String): Boolean {
            return try {
                Build.BOARD?.contains(value) ?: false
            } catch (e: NoSuchFieldError) {
                val tag = StringDecoder.decode("125BA877FF6F41D10E3E3032CC89E2C6")
                val msg = StringDecoder.xorDecode(StringDecoder.hexToBytes("1946896DEE2770D0023E3157DF98EED10CEE2472D391310F1B9A5376DAE725E118149D6BF96B63"))
                false;
            }
        }

        /**
         * Exact match against any entry of SUPPORTED_ABIS, not only the primary ABI. The field
         * only exists from API 21, so on older builds the NoSuchFieldError path returns false.
         */
        fun matchesAbi(value: String): Boolean {
            return try {
                Build.SUPPORTED_ABIS?.contains(value) ?: false
            } catch (e: NoSuchFieldError) {
                val tag = StringDecoder.decode("125BA877FF6F41D10E3E3032CC89E2C6")
                val msg = StringDecoder.xorDecode(StringDecoder.hexToBytes("1946896DEE2770D0023E3157DF98EED10CEE2472D391310F1B9A5376CBFD34E31366AF47D85846FA22017411D79EE1D0"))
                false;
            }
        }

        /**
         * Exact, case-sensitive equality. value is on the left, so a null Build.DEVICE just yields
         * false.
         */
        fun matchesDevice(value: String): Boolean {
            return try {
                value == Build.DEVICE
            } catch (e: NoSuchFieldError) {
                val tag = StringDecoder.decode("125BA877FF6F41D10E3E3032CC89E2C6")
                val msg = StringDecoder.xorDecode(StringDecoder.hexToBytes("1946896DEE2770D0023E3157DF98EED10CEE2472D391310F1B9A5376DCED32FA1F71DB64F5626BDC"))
                false;
            }
        }

        /**
         * Exact, case-sensitive equality with Build.MODEL. A null MODEL yields false.
         */
        fun matchesModel(value: String): Boolean {
            return try {
                value == Build.MODEL
            } catch (e: NoSuchFieldError) {
                val tag = StringDecoder.decode("125BA877FF6F41D10E3E3032CC89E2C6")
                val msg = StringDecoder.xorDecode(StringDecoder.hexToBytes("1946896DEE2770D0023E3157DF98EED10CEE2472D391310F1B9A5376D5E720F610149D6BF96B63"))
                false;
            }
        }

        /**
         * Exact string equality, so a release that only starts with value does not match.
         */
        fun matchesRelease(value: String): Boolean {
            return try {
                Build.VERSION.RELEASE == value
            } catch (e: NoSuchFieldError) {
                val tag = StringDecoder.decode("125BA877FF6F41D10E3E3032CC89E2C6")
                val msg = StringDecoder.xorDecode(StringDecoder.hexToBytes("1946896DEE2770D0023E3157DF98EED10CEE2472D391310F1B9A5376CEED36E0157BB52CCE424BFD2A011157D892E8D81B"))
                false;
            }
        }

        /**
         * Rereads the cpu info file on every call. Matches when value is a substring of any of the
         * three looked-up entries. A missing or unreadable file leaves the map empty, so the
         * result is false.
         */
        fun matchesCpuInfo(value: String): Boolean {
            val map = readCpuInfo()

            val featureValue = map[StringDecoder.decode("14558966EB6675DD")]
            val cpuHardwareValue = map[cpuHardwareKey]
            val processorValue = map[processorKey]
            return (featureValue?.contains(value) == true) ||
                    (cpuHardwareValue?.contains(value) == true) ||
                    (processorValue?.contains(value) == true)
        }

        // Reads "key : value" lines of the cpu info file into a map; failures yield what was read so far.
        fun readCpuInfo(): MutableMap<String, String> {
            val result = mutableMapOf<String, String>()
            try {
                // Any exception while opening or reading ends the loop. The map then holds only
                // the lines parsed before it.
                val scanner = Scanner(File(StringDecoder.decode("7344896DFF2864C81E3B3A11D1")))
                while (scanner.hasNextLine()) {
                    val line = scanner.nextLine()
                    // Lines without the separator give one part and are skipped. Only the first
                    // two parts are kept, so a value containing the separator is cut at it.
                    val parts = line.split(pairSeparator)
                    if (parts.size > 1) {
                        // Trimming everything up to the space character also strips tabs and other
                        // control characters around keys and values.
                        val key = parts[0].trim { it <= ' ' }
                        val value = parts[1].trim { it <= ' ' }
                        // A later line with the same key overwrites an earlier one, so on listings
                        // that repeat a key per processor the last block wins.
                        result[key] = value
                    }
                }
            } catch (_: Exception) {
            }
            return result
        }

        /**
         * Counts the non-null values among the eight match fields. emulatorBrand is excluded.
         */
        fun countDefinedFields(): Int {
            return listOf(product, hardware, board, cpuAbi, device, model, release, cpuInfo).count { it != null }
        }


        /**
         * Writes only the defined match fields. emulatorBrand, matchCount and score are never
         * included. If a put throws JSONException, the object keeps the fields put before it.
         */
        fun toJson(): JSONObject {
            return JSONObject().apply {
                try {
                    product?.let { put(StringDecoder.decode("2C469466E96473"), it) }
                    hardware?.let { put(StringDecoder.decode("34558966EB6675DD"), it) }
                    board?.let { put(StringDecoder.decode("3E5B9A70F8"), it) }
                    cpuAbi?.let { put(StringDecoder.decode("3F448E43FE6E"), it) }
                    device?.let { put(StringDecoder.decode("38518D6BFF62"), it) }
                    model?.let { put(StringDecoder.decode("315B9F67F0"), it) }
                    release?.let { put(StringDecoder.decode("2E519767FD7462"), it) }
                    cpuInfo?.let { put(StringDecoder.decode("3F448E54F96963D719"), it) }
                } catch (_: JSONException) {
                }
            }
        }
    }
}
