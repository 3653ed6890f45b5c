/*
 * The transfer shared by the clone screens: the files the old phone sends, the addresses it sends
 * them to, and the new phone's status (1 while a transfer comes in).
 */
package com.calnera.infection.swtich.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TransferState {
    public static final List<File> files = new ArrayList<>();
    public static final List<String> targets = new ArrayList<>();
    public static volatile int status;
}
