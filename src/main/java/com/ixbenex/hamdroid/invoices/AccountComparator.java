/*
 * Sorts accounts so those with non-empty standard terms come first, each group ordered by name;
 * for example "Zeta" with terms precedes "Alpha" without.
 */
package com.ixbenex.hamdroid.invoices;

import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

public class AccountComparator implements Comparator<AccountInfo> {

    @Override
    public int compare(AccountInfo accountInfo, AccountInfo accountInfo2) {
        // Null and empty terms both count as having none.
        boolean accountInfoHasTerms = StringUtils.isNotEmpty(accountInfo.getStandardTerms());
        boolean accountInfo2HasTerms = StringUtils.isNotEmpty(accountInfo2.getStandardTerms());

        return (accountInfoHasTerms && !accountInfo2HasTerms)
                ? -1
                : (!accountInfoHasTerms && accountInfo2HasTerms)
                ? 1
                : accountInfo.getName().compareTo(accountInfo2.getName());
    }
}
