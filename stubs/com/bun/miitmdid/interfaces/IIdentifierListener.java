// Stand-in for the MSA OAID SDK's listener type, which no package registry serves.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
