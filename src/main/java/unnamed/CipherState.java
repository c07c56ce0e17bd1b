/*
 * Holds only mutable int fields with package access and no methods, so any code in the package
 * reads and writes them directly, and a new instance starts with every word at zero.
 */
package unnamed;

/**
 * The state words that the bitsliced transforms read and overwrite in place.
 */
final class CipherState {
    /**
     * None of these words is final, so transforms that share one instance see each other's writes.
     * The order in which they run therefore decides what each one reads, and reusing an instance
     * carries old values into the next pass unless they are overwritten first.
     */
    int
        A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB,
        aC, aD, aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX,
        aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at,
        au, av, aw, ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO,
        bP, bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk,
        bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, c, cA, cB, cC, cD, cE, cF,
        cG, cH, cI, cJ, cK, cL, cM, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co,
        cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r,
        s, slice0, slice1, slice10, slice100, slice101, slice102, slice103, slice104, slice105,
        slice106, slice107, slice108, slice11, slice110, slice111, slice112, slice113, slice114,
        slice115, slice116, slice118, slice119, slice12, slice120, slice121, slice122, slice123,
        slice124, slice125, slice126, slice127, slice128, slice129, slice13, slice130, slice131,
        slice132, slice133, slice134, slice135, slice136, slice137, slice138, slice139, slice14,
        slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice149,
        slice15, slice150, slice151, slice152, slice153, slice154, slice155, slice157, slice158,
        slice159, slice16, slice160, slice161, slice162, slice163, slice164, slice17, slice18,
        slice19, slice2, slice20, slice22, slice23, slice25, slice26, slice27, slice28, slice29,
        slice3, slice30, slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38,
        slice39, slice4, slice40, slice41, slice43, slice45, slice46, slice47, slice48, slice49,
        slice5, slice50, slice51, slice52, slice53, slice54, slice55, slice56, slice57, slice58,
        slice59, slice6, slice60, slice61, slice62, slice63, slice64, slice65, slice66, slice67,
        slice68, slice69, slice7, slice70, slice71, slice72, slice73, slice74, slice75, slice76,
        slice77, slice78, slice79, slice8, slice80, slice81, slice82, slice85, slice86, slice87,
        slice88, slice89, slice9, slice91, slice92, slice93, slice94, slice95, slice96, slice97,
        slice98, slice99, t, u, v, w, x, y, z;
}
