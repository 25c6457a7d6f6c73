/*
 * Stand-in for the vivo ad SDK's location value, which no registry serves.
 */
package com.vivo.mobilead.model;

public class VLocation {
}
