package com.selrevel.mobile.commons.util.Objects;

import java.util.HashMap;
import java.util.Map;

/**
 * Class which could make short keys from tourBaseId, driverLicenseId, tourLicenseId and stopNo. It
 * consists of a three character tourBase key, a three character driverLicense key, a three character
 * tourLicense key, a two character hex stopNo and a one character checksum.
 */
public class ShortCode {

    /**
     * The index is the digit value: '0'..'9' map to 0-9 and 'a'..'z' to 10-35, giving base 36.
     */
    public static final BiDiMap<Integer, Character> ALPHABET_MAP = BiDiMap
            .newInstanceFromArray(new Character[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
                    'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'});

    public static final int ALPHABET_LENGTH = ALPHABET_MAP.size();

    private static final int[] CHECKSUM_WEIGHT = {1, 3};

    private String tourBaseShortKey;
    private String driverLicenseShortKey;
    private String tourLicenseShortKey;
    private Integer stopNo;
    private Integer checkDigit;

    /**
     * Expects at least 12 characters: positions 0-8 hold three 3-character keys, 9-10 the stop
     * number in hex and 11 the check digit. Nothing is validated here; call isValid(). Shorter
     * input throws StringIndexOutOfBoundsException, and a non-hex stop or non-digit check throws
     * NumberFormatException.
     */
    public ShortCode(String shorcode) {
        this.tourBaseShortKey = shorcode.substring(0, 3);
        this.driverLicenseShortKey = shorcode.substring(3, 6);
        this.tourLicenseShortKey = shorcode.substring(6, 9);
        this.stopNo = Integer.parseInt(shorcode.substring(9, 11), 16);
        this.checkDigit = Integer.valueOf(shorcode.substring(11, 12));
    }

    public ShortCode(String tourBaseShortKey, String driverLicenseShortKey,
            String tourLicenseShortKey, Integer stopNo) {
        this.tourBaseShortKey = tourBaseShortKey;
        this.driverLicenseShortKey = driverLicenseShortKey;
        this.tourLicenseShortKey = tourLicenseShortKey;
        this.stopNo = stopNo;
        this.checkDigit = calculateCheckDigit();
    }

    /**
     * Reads the word as a base-36 number with the last character least significant, e.g. "10"
     * gives 36 and "zz" gives 1295. A character outside 0-9/a-z has no key, and unboxing the null
     * throws a NullPointerException.
     */
    public static int getIntFromWord(String word) {

        StringBuilder sb = new StringBuilder(word.toLowerCase());
        sb.reverse();

        int sum = 0;
        for (int i = 0; i < sb.length(); i++) {
            sum += Math.pow(ALPHABET_LENGTH, i) * ALPHABET_MAP.getKeyForValue(sb.charAt(i));
        }

        return sum;
    }

    public String getStopNoHex() {
        return stopNoToHex(this.stopNo);
    }

    public Integer getCheckDigit() {
        return this.checkDigit;
    }

    /**
     * Keeps only the last two hex digits: 5 becomes "05" and 255 "ff", but 256 becomes "00", so
     * stop numbers above 255 do not round-trip.
     */
    private String stopNoToHex(Integer stopNo) {
        String hexString = "00" + Integer.toHexString(stopNo);
        hexString = hexString.substring(hexString.length() - 2);
        return hexString;
    }

    private int calculateCheckDigit() {

        // The decimal values are concatenated, so a digit's weight depends on how many digits the
        // preceding values have.
        StringBuilder sb = new StringBuilder();
        sb.append(getIntFromWord(this.tourBaseShortKey));
        sb.append(getIntFromWord(this.driverLicenseShortKey));
        sb.append(getIntFromWord(this.tourLicenseShortKey));
        sb.append(this.stopNo.toString());

        int checkSum = 0;
        for (int i = 0; i < sb.length(); i++) {

            // Weights alternate 1,3,1,3 from the left. For keys "001", "002", "003" and stop 4 the
            // digits are "1234", giving 1+6+3+12 = 22, so 22 % 10 = 2 and the check digit is 8.
            int weight = CHECKSUM_WEIGHT[i % 2];
            checkSum += Integer.parseInt(sb.substring(i, i + 1)) * weight;
        }

        // calculate check digit
        int checkDigit = checkSum % 10;
        // A remainder of 0 stays 0 instead of becoming 10, so the result is always one digit.
        if (checkDigit != 0) {
            checkDigit = 10 - checkDigit;
        }

        return checkDigit;
    }

    public boolean isValid() {
        // Only meaningful after the parsing constructor; the other constructor computed checkDigit
        // from these same fields.
        return this.checkDigit.intValue() == calculateCheckDigit();
    }

    /**
     * This is a helper class which makes a bi directional HashMap table for characters and their integer counter parts, f.e. '8'
     * -> 8. It makes possible to search either for the key=8 or value='8'.
     *
     */
    public static class BiDiMap<K, V> extends HashMap<K, V> {

        private static final long serialVersionUID = 4829941207599057665L;
        /**
         * Value-to-key index kept in sync by put, remove and clear. If two keys share a value, the
         * reverse entry holds the last key put.
         */
        private Map<V, K> reverse = new HashMap<>();

        /**
         * This method inserts a new HashMap table entry by the given array and return the new
         * {@link BiDiMap}.
         */
        public static <V> BiDiMap<Integer, V> newInstanceFromArray(V[] array) {

            BiDiMap<Integer, V> biDiMap = new BiDiMap<>();
            int i = 0;
            for (V v : array) {
                biDiMap.put(i++, v);
            }

            return biDiMap;
        }

        /* (non-Javadoc)
         * @see java.util.HashMap#put(java.lang.Object, java.lang.Object)
         */
        @Override
        public V put(K key, V value) {

            V result = super.put(key, value);
            reverse.put(value, key);
            return result;
        }

        /* (non-Javadoc)
         * @see java.util.HashMap#remove(java.lang.Object)
         */
        @Override
        public V remove(Object key) {

            V result = super.remove(key);
            reverse.remove(result);
            return result;
        }

        /* (non-Javadoc)
         * @see java.util.HashMap#clear()
         */
        @Override
        public void clear() {

            super.clear();
            reverse.clear();
        }

        /**
         * This method returns the key for a given value.
         *
         * @param value
         *         the value to look for in the HashMap table
         *
         * @return the table key for the given value
         */
        public K getKeyForValue(Object value) {
            return reverse.get(value);
        }

    }
}
