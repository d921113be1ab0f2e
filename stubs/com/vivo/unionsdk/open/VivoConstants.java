/* Stand-in for the vivo union SDK, which no registry serves: it logs what it is told. */
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType { FORUM }
}
