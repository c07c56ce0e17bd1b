/*
 * Runs one fixed, branch-free Boolean circuit over the fields of a shared CipherState. Each
 * statement combines fields with AND, OR, XOR, AND-NOT or a complement and stores the result back
 * into a field. Because these operators act on each bit separately, every bit position of the
 * integer fields goes through the same formula in parallel. The constructor only binds the state.
 * process treats the field values on entry as its input and the values it leaves as its output.
 * Many fields serve both as lasting values and as scratch, so statement order is what keeps the
 * result correct.
 */
package unnamed;

/**
 * Updates the shared state with a fixed sequence of bitwise operations
 */
final class StateUpdater2 implements BlockTransform {
    /**
     * Final, so an updater stays bound to the one CipherState given to the constructor, but that
     * object's fields change on every process call. Any other holder of the same CipherState sees
     * the new values once process returns. Calling process twice applies the whole sequence twice,
     * since many fields fold their earlier values back in.
     */
    final CipherState state;

    // inputs are not used, all state is stored in the CipherState

    /**
     * State updater constructor
     *
     * @param state the cipher state to update
     */
    StateUpdater2(final CipherState state) {
        // Stores the reference as given, with no null check. A null state is accepted here and
        // fails with a NullPointerException only at the first field access inside process.
        this.state = state;
    }

    /**
     * Neither array parameter is ever read or written, so any arrays, including null, give the
     * same result. There are no branches or loops, so every call runs the same statements in the
     * same order whatever the data.
     */
    @Override
    public void process(byte[] input, byte[] output) {
        // Lines here build b = (((A & ao) ^ bJ) | Q) & ~bu. With bits A=1, ao=1, bJ=0, Q=0 and
        // bu=0 the steps give 1, 1, 1, then 1. Setting bu=1 clears that bit of b whatever the
        // others are. bJ is read here before it is overwritten further down.
        state.b = state.A & state.ao;
        state.b = state.bJ ^ state.b;
        state.b = state.b | state.Q;
        state.b = state.b & ~state.bu;
        // cv is built from A and e and XORed into bO. The new bO is then folded into b, so b
        // depends on the bO value from before the call.
        state.cv = state.A & ~state.e;
        state.cv = state.Y ^ state.cv;
        state.bO = state.cv ^ state.bO;
        state.b = state.bO ^ state.b;
        // The right side reads the old cz before replacing it, so cz ends as cC ^ (A & ~old cz).
        // It is then chained into bI and cs, each of which keeps its previous value under the XOR.
        state.cz = state.A & ~state.cz;
        state.cz = state.cC ^ state.cz;
        state.bI = state.cz ^ state.bI;
        state.cs = state.bI ^ state.cs;
        // bI is reused as scratch. Its accumulated value has already been folded into cs, so
        // overwriting it here does not affect cs. Moving this line above that use would change cs.
        state.bI = state.A & ~state.e;
        state.bI = state.ao ^ state.bI;
        state.aW = state.bI ^ state.aW;
        state.bS = state.aW ^ state.bS;
        state.aW = state.A & ~state.Y;
        state.S = state.aW ^ state.S;
        state.am = state.S ^ state.am;
        // bJ is taken from A and passed through cy to update cm, then narrowed by Q and XORed with
        // at. cm must be updated first, because it needs the value before the Q mask.
        state.bJ = state.A & state.bJ;
        state.bJ = state.cy ^ state.bJ;
        state.cm = state.bJ ^ state.cm;
        state.bJ = state.Q & state.bJ;
        state.bJ = state.at ^ state.bJ;
        // cE becomes cm ^ (bu | (bx ^ (Q & ~(cE ^ A)))), using cm as just updated. Example: with
        // cE equal to A, Q=1, bx=0, bu=0 and cm=0, cE ^ A is 0, Q & ~0 is 1, and the result is 1.
        state.cE = state.cE ^ state.A;
        state.cE = state.Q & ~state.cE;
        state.cE = state.bx ^ state.cE;
        state.cE = state.bu | state.cE;
        state.cE = state.cm ^ state.cE;
        // An XOR chain in which each field absorbs the one before it. by becomes bs ^ by, aX adds
        // aX and aE adds aE, so f gains bs ^ by ^ aX ^ aE of the old values. by, aX and aE each
        // keep their partial sums.
        state.by = state.bs ^ state.by;
        state.aX = state.by ^ state.aX;
        state.aE = state.aX ^ state.aE;
        state.f = state.aE ^ state.f;
        // With aE = v | f, aE & ~v reduces to f & ~v, so by holds f & ~v. aX keeps L | v | f
        // before aE is narrowed. aE then becomes f ^ ((v | f) & ~L): for v=1, f=0, L=0 that is 0 ^
        // 1 = 1, while L=1 leaves just f.
        state.aE = state.v | state.f;
        state.aX = state.L | state.aE;
        state.by = state.aE & ~state.v;
        state.aE = state.aE & ~state.L;
        state.aE = state.f ^ state.aE;
        // bs now holds f & v, replacing its XOR sum. cm combines it with L and with by = f & ~v,
        // and the result is folded into cj.
        state.bs = state.f & state.v;
        state.cm = state.L | state.bs;
        state.cm = state.by ^ state.cm;
        state.cj = state.cm ^ state.cj;
        // (L | bs) ^ bs equals L & ~bs, so by becomes L & ~(f & v). For L=1 and f=v=1 it is 0.
        state.by = state.L | state.bs;
        state.by = state.bs ^ state.by;
        state.bx = state.bs & ~state.L;
        state.at = state.L | state.bs;
        state.at = state.D & state.at;
        // bs & ~L XORed with bs leaves bs & L, so cy ends as D & ~(f & v & L).
        state.cy = state.bs & ~state.L;
        state.cy = state.bs ^ state.cy;
        state.cy = state.D & ~state.cy;
        // bs is reused for bY & ~f, since f & v was last needed just above. S becomes (bs ^ (H &
        // ~bs)) & ~br. The two parts share no set bits, so this equals (bs | H) & ~br.
        state.bs = state.bY & ~state.f;
        state.X = state.bs ^ state.X;
        state.X = state.br | state.X;
        state.S = state.H & ~state.bs;
        state.S = state.bs ^ state.S;
        state.S = state.S & ~state.br;
        // aW is computed as f ^ (H & ~bs) and consumed by X, then recomputed without the f term.
        // The second value is the one later statements read.
        state.aW = state.H & ~state.bs;
        state.aW = state.f ^ state.aW;
        state.X = state.aW ^ state.X;
        state.aW = state.H & ~state.bs;
        // Because bs = bY & ~f, f | bs equals f | bY. This value feeds ao, C and cz before bI is
        // replaced by bs ^ (H & bI).
        state.bI = state.f | state.bs;
        state.ao = state.bI & ~state.br;
        state.C = state.bI ^ state.C;
        state.cz = state.bI ^ state.H;
        state.bI = state.H & state.bI;
        state.bI = state.bs ^ state.bI;
        state.cC = state.bI & ~state.br;
        // cv ends as Z | (cz ^ (br | (H & ~f))), where cz is bI ^ H from above. A set Z bit forces
        // that cv bit to 1.
        state.bO = state.H & ~state.f;
        state.cv = state.br | state.bO;
        state.cv = state.cz ^ state.cv;
        state.cv = state.Z | state.cv;
        // cz now holds f ^ v and is not reassigned until well below, so every read of cz in the
        // next statements sees this value.
        state.cz = state.f ^ state.v;
        // aa = f ^ (cz & ~L). The same cz & ~L is formed again below and XORed with v instead,
        // because this aa is consumed by aX first.
        state.aa = state.cz & ~state.L;
        state.aa = state.f ^ state.aa;
        // ck = aG & ~(aE ^ (D & ~cz)). aE here is still the f ^ ((v | f) & ~L) value, which is
        // rebuilt right after.
        state.ck = state.D & ~state.cz;
        state.ck = state.aE ^ state.ck;
        state.ck = state.aG & ~state.ck;
        state.aX = state.cz ^ state.aX;
        state.aX = state.D & ~state.aX;
        state.aX = state.aa ^ state.aX;
        state.aa = state.cz & ~state.L;
        state.aa = state.v ^ state.aa;
        // aE is rebuilt as cj ^ (aG & (f ^ (D & ~aa))). It reads aa before aa is overwritten with
        // D & ~aa on the following lines.
        state.aE = state.D & ~state.aa;
        state.aE = state.f ^ state.aE;
        state.aE = state.aG & state.aE;
        state.aE = state.cj ^ state.aE;
        state.aa = state.D & ~state.aa;
        state.aa = state.by ^ state.aa;
        state.aa = state.aG & ~state.aa;
        state.by = state.D & ~state.cz;
        state.by = state.cm ^ state.by;
        state.by = state.aG & state.by;
        state.by = state.aX ^ state.by;
        // aX reads by before the next line narrows by to by & br. Swapping the two lines would
        // give aX = br | (by & br), which is just br.
        state.aX = state.br | state.by;
        state.by = state.by & state.br;
        // bx, which was (f & v) & ~L, absorbs cz. The result is chained into cy and then ck, and
        // later into at, so all of them carry this term.
        state.bx = state.cz ^ state.bx;
        state.cy = state.bx ^ state.cy;
        state.ck = state.cy ^ state.ck;
        // cy is first aE ^ (br | ck) and is folded into be, then recomputed from the new be. ck is
        // masked by br, XORed with aE and folded into ci.
        state.cy = state.br | state.ck;
        state.cy = state.aE ^ state.cy;
        state.be = state.cy ^ state.be;
        state.cy = state.aP ^ state.be;
        state.ck = state.br & state.ck;
        state.ck = state.aE ^ state.ck;
        state.ci = state.ck ^ state.ci;
        // Where a ci bit is 0, ci & bp is 0 and bp becomes bB; where it is 1, bp becomes bB ^ bp.
        // g, ag and aF are masked the same way by ci or ~ci before their XORs.
        state.bp = state.ci & state.bp;
        state.bp = state.bB ^ state.bp;
        state.P = state.bp ^ state.P;
        state.bp = state.ci ^ state.M;
        state.bB = state.M & state.ci;
        state.g = state.ci & ~state.g;
        state.g = state.cr ^ state.g;
        state.aG = state.g ^ state.aG;
        // g and cr both receive M & ~ci. g's earlier value has already gone into aG.
        state.g = state.M & ~state.ci;
        state.cr = state.M & ~state.ci;
        state.ag = state.ci & ~state.ag;
        state.ag = state.cq ^ state.ag;
        state.F = state.ag ^ state.F;
        state.ag = state.M & state.ci;
        // aF = ((aF & ~ci) ^ cq) ^ bY. cq here is still the value used for ag just above.
        state.aF = state.aF & ~state.ci;
        state.aF = state.cq ^ state.aF;
        state.aF = state.aF ^ state.bY;
        state.at = state.bx ^ state.at;
        state.aa = state.at ^ state.aa;
        state.aX = state.aa ^ state.aX;
        state.I = state.aX ^ state.I;
        state.bS = state.I & state.bS;
        state.bS = state.aq ^ state.bS;
        state.cf = state.bS ^ state.cf;
        state.cs = state.I & state.cs;
        state.cs = state.cE ^ state.cs;
        state.h = state.cs ^ state.h;
        state.am = state.I & ~state.am;
        state.am = state.aw ^ state.am;
        state.V = state.am ^ state.V;
        // am, aw, cs and cE all get the same V & F. Each is combined differently below, so these
        // are four independent starting values rather than one shared one.
        state.am = state.V & state.F;
        state.aw = state.V & state.F;
        state.cs = state.V & state.F;
        state.cE = state.V & state.F;
        // bJ = b ^ (I & ~bJ) is folded into v. bJ is then reset to aG | v, using that new v.
        state.bJ = state.I & ~state.bJ;
        state.bJ = state.b ^ state.bJ;
        state.v = state.bJ ^ state.v;
        state.bJ = state.aG | state.v;
        // by absorbs aa and is folded into bT. The new bT is then ANDed or ORed into about a dozen
        // fields, with c usually deciding through & or | whether a term is kept. For example,
        // where c is 1, ai ends equal to the bk just computed.
        state.by = state.aa ^ state.by;
        state.bT = state.by ^ state.bT;
        state.bk = state.bk & state.bT;
        state.bk = state.cp ^ state.bk;
        state.ai = state.ai & state.bT;
        state.ai = state.aT ^ state.ai;
        state.ai = state.ai & ~state.c;
        state.ai = state.bk ^ state.ai;
        state.bk = state.bT & ~state.aD;
        state.bk = state.ct ^ state.bk;
        state.bk = state.bk | state.c;
        // ct = (t ^ (bT & ~bM)) | c. A set c bit forces ct to 1 here, before ct is XORed with aY a
        // few statements later.
        state.ct = state.bT & ~state.bM;
        state.ct = state.t ^ state.ct;
        state.ct = state.ct | state.c;
        state.aQ = state.bT & ~state.aQ;
        state.aQ = state.bM ^ state.aQ;
        state.aQ = state.c & state.aQ;
        state.ae = state.ae & state.bT;
        state.ae = state.O ^ state.ae;
        // cp = aD ^ (bT | cp) is finished before being XORed into both bk and aQ. The earlier cp
        // value was already used for bk just above.
        state.cp = state.bT | state.cp;
        state.cp = state.aD ^ state.cp;
        state.bk = state.cp ^ state.bk;
        state.aQ = state.cp ^ state.aQ;
        state.aY = state.aY ^ state.bT;
        state.ct = state.aY ^ state.ct;
        state.cl = state.bT & state.cl;
        state.cl = state.aT ^ state.cl;
        state.cl = state.cl | state.c;
        state.cl = state.ae ^ state.cl;
        // ae reads t before t is changed to t ^ bT below. ae ends as (aR ^ (bT & ~aT)) ^ (c | (t &
        // ~bT)).
        state.ae = state.t & ~state.bT;
        state.ae = state.c | state.ae;
        state.aT = state.bT & ~state.aT;
        state.aT = state.aR ^ state.aT;
        state.ae = state.aT ^ state.ae;
        state.aT = state.bT & ~state.y;
        state.aT = state.au ^ state.aT;
        state.aT = state.aT & ~state.c;
        // t changes in place only after ct and ae have read its old value.
        state.t = state.t ^ state.bT;
        state.aT = state.t ^ state.aT;
        state.bG = state.bT & ~state.bG;
        state.bG = state.cc ^ state.bG;
        state.bG = state.c | state.bG;
        state.cB = state.bT & state.cB;
        state.cB = state.cD ^ state.cB;
        state.bG = state.cB ^ state.bG;
        // From here bY, f, H, br and Z are combined into many terms. cB and cD both start from H &
        // ~f, and t, au and bs all start from H & ~cc, with cc = bY | f.
        state.cB = state.H & ~state.f;
        state.cD = state.H & ~state.f;
        state.cD = state.bs ^ state.cD;
        state.cD = state.cD & ~state.br;
        state.cc = state.bY | state.f;
        state.t = state.H & ~state.cc;
        state.au = state.H & ~state.cc;
        state.au = state.bs ^ state.au;
        state.bs = state.H & ~state.cc;
        // cc ^ (H & ~cc) equals cc | H, since the parts share no set bits. For cc=0 and H=1 it
        // gives 1.
        state.bs = state.cc ^ state.bs;
        // cc is replaced by bY & f once its OR form has been used for t, au and bs. aR takes the
        // remaining case, f & ~bY.
        state.cc = state.bY & state.f;
        state.aR = state.f & ~state.bY;
        state.cD = state.aR ^ state.cD;
        state.cD = state.Z | state.cD;
        state.cD = state.X ^ state.cD;
        // aR ^ (H & ~aR) is aR | H. X then becomes Z | (bO ^ (br & ~(aR | H))), using the old bO =
        // H & ~f, which is reset right after.
        state.X = state.H & ~state.aR;
        state.X = state.aR ^ state.X;
        state.X = state.br & ~state.X;
        state.X = state.bO ^ state.X;
        state.X = state.Z | state.X;
        // With aR = f & ~bY, f & ~aR reduces to f & bY.
        state.bO = state.f & ~state.aR;
        state.aY = state.br | state.bO;
        state.aN = state.bO ^ state.aN;
        state.cv = state.aN ^ state.cv;
        // aN = aR ^ (H & aR) is aR & ~H. It feeds cp, ao, bO and aY before aN is reset to bY ^ f.
        state.aN = state.H & state.aR;
        state.aN = state.aR ^ state.aN;
        state.cp = state.aN & state.br;
        state.cp = state.bO ^ state.cp;
        state.cp = state.Z | state.cp;
        state.ao = state.aN ^ state.ao;
        state.ao = state.Z | state.ao;
        state.bO = state.br | state.aN;
        state.bO = state.bI ^ state.bO;
        state.cp = state.bO ^ state.cp;
        state.aY = state.aN ^ state.aY;
        state.aY = state.aY & ~state.Z;
        // aN keeps this bY ^ f value through every later group; only the final statement rewrites
        // it.
        state.aN = state.bY ^ state.f;
        state.aW = state.aN ^ state.aW;
        state.aW = state.aW & ~state.br;
        state.aW = state.bs ^ state.aW;
        state.aY = state.aW ^ state.aY;
        // aY = cp ^ (bt & ~aY) is folded into bF. bF then joins A, k, I, bb and c as the inputs of
        // the next long block.
        state.aY = state.bt & ~state.aY;
        state.aY = state.cp ^ state.aY;
        state.bF = state.aY ^ state.bF;
        state.aY = state.A & state.bF;
        state.aY = state.aY & ~state.I;
        state.aY = state.bb | state.aY;
        // cp = k ^ bF, bs = cp ^ A and bO = k & ~bF are the base terms from which aW, bI, aD, by,
        // aa and bM are built below.
        state.cp = state.k ^ state.bF;
        state.aW = state.A & state.cp;
        state.bs = state.cp ^ state.A;
        state.bO = state.k & ~state.bF;
        state.bI = state.A & state.bO;
        state.bI = state.k ^ state.bI;
        state.aD = state.bI | state.I;
        state.aD = state.k ^ state.aD;
        state.aD = state.bb | state.aD;
        state.bM = state.A & state.bO;
        state.by = state.I & ~state.bM;
        state.by = state.k ^ state.by;
        state.aa = state.I & ~state.bM;
        state.aa = state.cp ^ state.aa;
        // bM is finished as aa ^ ((A ^ (I & bM)) & ~bb), reading aa from the line before. aa is
        // then reused for bF ^ (A & ~bO).
        state.bM = state.I & state.bM;
        state.bM = state.A ^ state.bM;
        state.bM = state.bM & ~state.bb;
        state.bM = state.aa ^ state.bM;
        state.aa = state.A & ~state.bO;
        state.aa = state.bF ^ state.aa;
        // bF ^ (A & ~bF) is bF | A. bS uses it masked by ~I, and b is then narrowed to (bF | A) &
        // ~I.
        state.b = state.A & ~state.bF;
        state.b = state.bF ^ state.b;
        state.bS = state.b & ~state.I;
        state.bS = state.A ^ state.bS;
        state.bS = state.bb | state.bS;
        state.b = state.b & ~state.I;
        state.ct = state.bF & ~state.ct;
        state.ct = state.aQ ^ state.ct;
        // L absorbs ct, and the next lines split h and L into h ^ L, h & L, L & ~h (in both aq and
        // aX), h | L, and h & ~L (in both bx and cq). For h=1 and L=0 these give 1, 0, 0, 1 and 1.
        state.L = state.ct ^ state.L;
        state.ct = state.h ^ state.L;
        state.aQ = state.h & state.L;
        state.aq = state.L & ~state.aQ;
        state.aX = state.L & ~state.h;
        state.at = state.h | state.L;
        state.bx = state.at & ~state.L;
        state.cq = state.h & ~state.L;
        state.cl = state.bF & ~state.cl;
        state.cl = state.bk ^ state.cl;
        state.aL = state.cl ^ state.aL;
        // cl = I & (bO ^ (A & bF & k)), with bO still k & ~bF. It is later XORed with a rebuilt
        // bO.
        state.cl = state.bF & state.k;
        state.cl = state.A & state.cl;
        state.cl = state.bO ^ state.cl;
        state.cl = state.I & state.cl;
        // bk = k | bF drives ck and a new bO = bk ^ A. ck reads the old bO first, so the order of
        // these assignments matters.
        state.bk = state.k | state.bF;
        state.ck = state.A & ~state.bk;
        state.ck = state.bO ^ state.ck;
        state.ck = state.ck & ~state.I;
        state.bO = state.bk ^ state.A;
        state.cl = state.bO ^ state.cl;
        state.aD = state.cl ^ state.aD;
        state.aW = state.bk ^ state.aW;
        state.aW = state.aW | state.I;
        state.aW = state.bI ^ state.aW;
        state.ai = state.bF & ~state.ai;
        state.ai = state.bG ^ state.ai;
        state.ap = state.ai ^ state.ap;
        state.ai = state.A & ~state.bF;
        state.ai = state.I & ~state.ai;
        // bG runs through mask and XOR steps and ends as aD ^ (c & ~(...)), which is folded into
        // bE. Where a c bit is 0, only aD reaches bE.
        state.bG = state.A & state.bF;
        state.bG = state.cp ^ state.bG;
        state.bG = state.bG | state.I;
        state.bG = state.k ^ state.bG;
        state.bG = state.bG & ~state.bb;
        state.bG = state.aW ^ state.bG;
        state.bG = state.c & ~state.bG;
        state.bG = state.aD ^ state.bG;
        state.bE = state.bG ^ state.bE;
        state.aT = state.bF & ~state.aT;
        state.aT = state.ae ^ state.aT;
        state.p = state.aT ^ state.p;
        state.aT = state.bF & ~state.k;
        state.ae = state.bF & ~state.aT;
        state.ae = state.I & ~state.ae;
        state.ae = state.bb | state.ae;
        state.ae = state.by ^ state.ae;
        state.ae = state.c & ~state.ae;
        // b is finished as bM ^ (c & (ck ^ (bb | (aT ^ b)))) and folded into N. N is then combined
        // with F, V, h, p and aL across the next block.
        state.b = state.aT ^ state.b;
        state.b = state.bb | state.b;
        state.b = state.ck ^ state.b;
        state.b = state.c & state.b;
        state.b = state.bM ^ state.b;
        state.N = state.b ^ state.N;
        // b = N & F is reused by bM, ck, aE and cA. Many results here are masked by aL or ~aL at
        // their last step, so aL decides per bit which term survives.
        state.b = state.N & state.F;
        state.bM = state.V & state.b;
        state.bM = state.N ^ state.bM;
        state.bM = state.aL & ~state.bM;
        state.ck = state.V & state.b;
        state.by = state.V & ~state.N;
        state.by = state.F ^ state.by;
        state.by = state.by | state.aL;
        // aD = h & ~(N & h) reduces to h & ~N. Likewise, cE = N | h masked by ~h further down
        // leaves N & ~h in aW.
        state.bG = state.N & state.h;
        state.aD = state.h & ~state.bG;
        state.cE = state.N ^ state.cE;
        state.aW = state.V & ~state.N;
        state.cp = state.N & ~state.h;
        state.cl = state.F ^ state.N;
        state.bO = state.V & ~state.cl;
        state.bO = state.F ^ state.bO;
        state.bO = state.aL & state.bO;
        state.bO = state.N ^ state.bO;
        state.aE = state.V & ~state.cl;
        state.aE = state.b ^ state.aE;
        state.aE = state.aE & ~state.aL;
        state.cz = state.V & state.cl;
        state.cm = state.V & state.cl;
        state.aw = state.cl ^ state.aw;
        state.aw = state.aw & ~state.aL;
        state.cj = state.V & ~state.cl;
        state.cu = state.N & state.p;
        state.cA = state.F | state.N;
        state.aW = state.cA ^ state.aW;
        state.bh = state.aW | state.aL;
        state.bh = state.cm ^ state.bh;
        state.bM = state.aW ^ state.bM;
        // cA becomes b ^ (V & ~(F | N)) and is folded into aw before being narrowed by aL. aw
        // needs the unmasked value, so these two steps cannot swap.
        state.cA = state.V & ~state.cA;
        state.cA = state.b ^ state.cA;
        state.aw = state.cA ^ state.aw;
        state.cA = state.aL & state.cA;
        // b is reused as h & ~N, since its N & F value was last read for cA just above.
        state.b = state.h & ~state.N;
        state.aW = state.F & ~state.N;
        state.cz = state.aW ^ state.cz;
        state.by = state.cz ^ state.by;
        state.cz = state.aW | state.aL;
        state.cw = state.V & ~state.aW;
        state.cs = state.aW ^ state.cs;
        state.aV = state.cs & ~state.aL;
        state.aV = state.cE ^ state.aV;
        state.cs = state.cs & ~state.aL;
        state.cs = state.F ^ state.cs;
        state.aW = state.aW | state.N;
        state.ch = state.V & state.aW;
        state.ch = state.ch & ~state.aL;
        state.cj = state.aW ^ state.cj;
        state.cj = state.aL & state.cj;
        state.cj = state.cm ^ state.cj;
        state.cm = state.V & state.aW;
        state.cm = state.aW ^ state.cm;
        state.cm = state.cm & ~state.aL;
        state.cm = state.cE ^ state.cm;
        state.cE = state.N | state.h;
        state.aW = state.cE & ~state.h;
        state.bj = state.p | state.aW;
        // bZ = N & ~F feeds ck, cw and am, after which bZ is reset to N ^ h.
        state.bZ = state.N & ~state.F;
        state.ck = state.bZ ^ state.ck;
        state.cA = state.ck ^ state.cA;
        state.ck = state.ck & ~state.aL;
        state.ck = state.N ^ state.ck;
        state.cw = state.bZ ^ state.cw;
        state.cz = state.cw ^ state.cz;
        state.cw = state.V & state.bZ;
        state.cw = state.cl ^ state.cw;
        state.ch = state.cw ^ state.ch;
        state.am = state.bZ ^ state.am;
        state.cw = state.am & ~state.aL;
        state.cw = state.bZ ^ state.cw;
        state.am = state.am & ~state.aL;
        state.am = state.V ^ state.am;
        state.bZ = state.N ^ state.h;
        // cl = A & aT, with aT still bF & ~k, starts the ai chain. That chain is folded into ae,
        // and ae finally absorbs H.
        state.cl = state.A & state.aT;
        state.ai = state.cl ^ state.ai;
        state.ai = state.ai & ~state.bb;
        state.cl = state.I & ~state.aT;
        state.cl = state.bs ^ state.cl;
        state.ai = state.cl ^ state.ai;
        state.ae = state.ai ^ state.ae;
        state.ae = state.ae ^ state.H;
        // aT is reused as bk ^ (A & ~aT), with bk by now k | bF. It goes once through I & ~aT into
        // bk and bS, and once through I & aT into aY.
        state.aT = state.A & ~state.aT;
        state.aT = state.bk ^ state.aT;
        state.bk = state.I & ~state.aT;
        state.bk = state.aa ^ state.bk;
        state.bS = state.bk ^ state.bS;
        state.bS = state.c & ~state.bS;
        state.aT = state.I & state.aT;
        state.aT = state.bI ^ state.aT;
        state.aY = state.aT ^ state.aY;
        state.bS = state.aY ^ state.bS;
        // T absorbs bS. bS and aY are both reset to h & T, and bx becomes T & ~(h & ~L).
        state.T = state.bS ^ state.T;
        state.bS = state.h & state.T;
        state.aY = state.h & state.T;
        state.bx = state.T & ~state.bx;
        // t, cB and S each absorb aN = bY ^ f. S is finished as X ^ (bt & ~(au ^ ((bY ^ (H & ~aN))
        // & ~Z))) and folded into u.
        state.t = state.aN ^ state.t;
        state.cC = state.t ^ state.cC;
        state.cB = state.aN ^ state.cB;
        state.S = state.cB ^ state.S;
        state.X = state.S ^ state.X;
        state.S = state.H & ~state.aN;
        state.S = state.bY ^ state.S;
        state.S = state.S & ~state.Z;
        state.S = state.au ^ state.S;
        state.S = state.bt & ~state.S;
        state.S = state.X ^ state.S;
        state.u = state.S ^ state.u;
        // (e | u) & ~e is u & ~e. au, bY and cB all start as K | S, and X as e ^ (K | S). For u=1,
        // e=0, K=0 each of these is 1.
        state.S = state.e | state.u;
        state.S = state.S & ~state.e;
        state.X = state.K | state.S;
        state.X = state.e ^ state.X;
        state.au = state.K | state.S;
        state.bY = state.K | state.S;
        state.cB = state.K | state.S;
        state.t = state.e & ~state.u;
        state.t = state.t & ~state.K;
        state.t = state.S ^ state.t;
        state.t = state.bK & ~state.t;
        // S is reused in turn for u & e, u & ~e and bK & u. aT = e & ~(u & e) reduces to e & ~u.
        state.S = state.u & state.e;
        state.aT = state.e & ~state.S;
        state.bI = state.K | state.aT;
        state.bI = state.S ^ state.bI;
        state.S = state.u & ~state.e;
        state.au = state.S ^ state.au;
        state.au = state.bK & ~state.au;
        state.bk = state.S & ~state.K;
        state.bk = state.bK & ~state.bk;
        state.S = state.S & ~state.K;
        state.S = state.aT ^ state.S;
        state.au = state.S ^ state.au;
        state.bk = state.S ^ state.bk;
        state.S = state.bK & state.u;
        // aT = u ^ e is kept through several statements. X is built twice as K | aT, once XORed
        // with u and once with e.
        state.aT = state.u ^ state.e;
        state.bY = state.aT ^ state.bY;
        state.S = state.bY ^ state.S;
        state.bY = state.bK & state.aT;
        state.bY = state.X ^ state.bY;
        state.bY = state.bY & state.m;
        state.X = state.K | state.aT;
        state.X = state.u ^ state.X;
        state.t = state.X ^ state.t;
        state.bY = state.t ^ state.bY;
        // t = bu & ~bY and bY & ~bu split bY by bu, so t must read bY before bY is narrowed.
        state.t = state.bu & ~state.bY;
        state.bY = state.bY & ~state.bu;
        state.X = state.K | state.aT;
        state.X = state.e ^ state.X;
        state.aa = state.bK & ~state.X;
        state.aa = state.cB ^ state.aa;
        state.aa = state.m & state.aa;
        state.aa = state.au ^ state.aa;
        state.t = state.aa ^ state.t;
        // al absorbs t, then cw, bM, aV, cs, aE, bh, cA and am each become a partner XORed with al
        // & x or al & ~x. Where an al bit is 0 each reduces to its partner alone; for example, cw
        // becomes ck.
        state.al = state.t ^ state.al;
        state.cw = state.al & state.cw;
        state.cw = state.ck ^ state.cw;
        state.bM = state.al & state.bM;
        state.bM = state.cz ^ state.bM;
        state.aV = state.al & ~state.aV;
        state.aV = state.cm ^ state.aV;
        state.cs = state.al & ~state.cs;
        state.cs = state.ch ^ state.cs;
        state.aE = state.al & ~state.aE;
        state.aE = state.aw ^ state.aE;
        state.bh = state.al & state.bh;
        state.bh = state.cj ^ state.bh;
        state.cA = state.al & ~state.cA;
        state.cA = state.by ^ state.cA;
        state.am = state.al & state.am;
        state.am = state.bO ^ state.am;
        // ab absorbs bY ^ aa, where bY is the bu-masked value.
        state.bY = state.aa ^ state.bY;
        state.ab = state.bY ^ state.ab;
        state.X = state.bK & ~state.X;
        state.X = state.e ^ state.X;
        state.X = state.m & ~state.X;
        state.X = state.S ^ state.X;
        state.aT = state.bK & state.aT;
        state.aT = state.bI ^ state.aT;
        state.aT = state.m & state.aT;
        state.aT = state.bk ^ state.aT;
        state.bk = state.bu & ~state.aT;
        state.bk = state.X ^ state.bk;
        // l absorbs bk, and the next lines combine l with P. P ^ (l & ~P) is l | P, and P ^ (l &
        // P) is P & ~l. For l=1 and P=0 these give 1 and 0.
        state.l = state.bk ^ state.l;
        state.bk = state.l & ~state.P;
        state.bk = state.P ^ state.bk;
        state.bI = state.l & state.P;
        state.S = state.l & state.P;
        state.S = state.P ^ state.S;
        state.bY = state.S & ~state.bE;
        state.bY = state.bI ^ state.bY;
        state.S = state.S & ~state.bE;
        state.bI = state.l & ~state.P;
        state.aT = state.aT & ~state.bu;
        state.aT = state.X ^ state.aT;
        // aT absorbs bt and is then split against aF. aa = (aT & ~aF) | aF equals aT | aF, the
        // same as bO. cz = aF & ~(aF & ~aT) reduces to aF & aT.
        state.aT = state.aT ^ state.bt;
        state.X = state.aT & ~state.aF;
        state.aa = state.X | state.aF;
        state.bO = state.aT | state.aF;
        state.by = state.ap | state.bO;
        state.cj = state.ap | state.bO;
        state.aw = state.aT ^ state.aF;
        state.ch = state.aF & state.aT;
        state.cm = state.aF & ~state.aT;
        state.cj = state.cm ^ state.cj;
        state.cz = state.aF & ~state.cm;
        // bv ends as cD ^ (bt & (cC ^ ((ck ^ bv) & ~Z))), with ck = cc ^ (H & aN), before it is
        // folded into bC.
        state.ck = state.H & state.aN;
        state.ck = state.cc ^ state.ck;
        state.bv = state.ck ^ state.bv;
        state.bv = state.bv & ~state.Z;
        state.bv = state.cC ^ state.bv;
        state.bv = state.bt & state.bv;
        state.bv = state.cD ^ state.bv;
        state.bC = state.bv ^ state.bC;
        // bv is reset to a ^ bC. bC then gates W, ba, ca, o, bL and cg, mostly as bC & x or bC &
        // ~x, with E or M ORed in afterwards.
        state.bv = state.a ^ state.bC;
        state.cD = state.K | state.bC;
        state.cC = state.bC & ~state.W;
        state.cC = state.bL ^ state.cC;
        state.cC = state.E | state.cC;
        state.ck = state.ba & ~state.bC;
        state.ck = state.cF ^ state.ck;
        state.ck = state.E | state.ck;
        state.ca = state.bC & ~state.ca;
        state.ca = state.d ^ state.ca;
        state.cC = state.ca ^ state.cC;
        state.ca = state.bC & state.o;
        state.ca = state.s ^ state.ca;
        state.ca = state.E | state.ca;
        state.ca = state.bv ^ state.ca;
        state.bL = state.bC & ~state.bL;
        state.bL = state.W ^ state.bL;
        state.bL = state.E | state.bL;
        // ba ^ (bC & ba) is ba & ~bC. bv then becomes (W ^ (W & ~E)) | M, which is (W & E) | M.
        state.W = state.bC & state.ba;
        state.W = state.ba ^ state.W;
        state.bv = state.W & ~state.E;
        state.bv = state.W ^ state.bv;
        state.bv = state.bv | state.M;
        // W is reset to bC & ~aP and keeps that value through the s, d, cc, bX and cg terms below.
        state.W = state.bC & ~state.aP;
        state.s = state.be & state.W;
        state.d = state.W ^ state.be;
        state.d = state.d & state.K;
        state.d = state.d & ~state.cF;
        state.cc = state.W & state.K;
        state.cg = state.bC & ~state.cg;
        state.cg = state.bH ^ state.cg;
        state.r = state.cg ^ state.r;
        state.bv = state.r ^ state.bv;
        // bi absorbs bv, and bv becomes P ^ bi. The following lines form many combinations of l, P
        // and bi, with bE ANDed or ORed into most of them.
        state.bi = state.bv ^ state.bi;
        state.bv = state.P ^ state.bi;
        state.r = state.bv ^ state.l;
        state.r = state.r | state.bE;
        state.cg = state.l & ~state.bv;
        state.bH = state.l & ~state.bv;
        state.bH = state.bv ^ state.bH;
        state.bH = state.bH | state.bE;
        state.t = state.bi & ~state.P;
        state.bI = state.t ^ state.bI;
        state.bI = state.bE & state.bI;
        state.bI = state.bk ^ state.bI;
        state.au = state.bi & ~state.t;
        state.au = state.l & ~state.au;
        state.au = state.t ^ state.au;
        state.au = state.au | state.bE;
        state.cB = state.l & state.t;
        state.cB = state.cB & ~state.bE;
        state.ai = state.t & ~state.bE;
        state.ai = state.l ^ state.ai;
        state.cl = state.t ^ state.l;
        state.bs = state.cl | state.bE;
        state.bs = state.bk ^ state.bs;
        state.bk = state.l & ~state.t;
        state.bk = state.bv ^ state.bk;
        state.bv = state.bk | state.bE;
        state.bk = state.bk ^ state.bE;
        // i = P & ~bi, so cg = bi | i equals bi | P. cg feeds aH, cx, cl and ce before it is reset
        // to aP & bC.
        state.i = state.P & ~state.bi;
        state.cg = state.i ^ state.cg;
        state.S = state.cg ^ state.S;
        state.cg = state.bi | state.i;
        state.aH = state.l & state.cg;
        state.aH = state.i ^ state.aH;
        state.cx = state.bE & state.cg;
        state.cx = state.cl ^ state.cx;
        state.cl = state.l & state.cg;
        state.cl = state.t ^ state.cl;
        state.cl = state.cl ^ state.bE;
        state.ce = state.l & state.cg;
        state.ce = state.bi ^ state.ce;
        state.ce = state.ce | state.bE;
        state.i = state.l & state.i;
        state.i = state.t ^ state.i;
        state.ce = state.i ^ state.ce;
        state.i = state.l & state.bi;
        state.au = state.i ^ state.au;
        state.i = state.l & state.bi;
        state.t = state.P & state.bi;
        state.i = state.t ^ state.i;
        state.bH = state.i ^ state.bH;
        state.t = state.t ^ state.l;
        state.bv = state.t ^ state.bv;
        state.t = state.bi | state.P;
        state.t = state.l & ~state.t;
        state.t = state.cg ^ state.t;
        state.t = state.t & ~state.bE;
        state.t = state.aH ^ state.t;
        state.aS = state.bC & ~state.aS;
        state.aS = state.aU ^ state.aS;
        state.aS = state.aS & ~state.E;
        state.aU = state.aP ^ state.bC;
        state.cc = state.aU ^ state.cc;
        state.cc = state.cF | state.cc;
        // (be & bC) ^ (aP & bC) is bC & (be ^ aP), so aH = K | (bC & (be ^ aP)). cg = aP & bC is
        // kept for the i, bX and bD terms.
        state.aH = state.be & state.bC;
        state.cg = state.aP & state.bC;
        state.aH = state.cg ^ state.aH;
        state.aH = state.K | state.aH;
        state.i = state.be & ~state.cg;
        state.i = state.cg ^ state.i;
        state.i = state.i & ~state.cF;
        state.bX = state.be & ~state.cg;
        state.bX = state.W ^ state.bX;
        state.bX = state.bX & ~state.K;
        state.bD = state.be & ~state.cg;
        state.bD = state.bC ^ state.bD;
        state.bX = state.bD ^ state.bX;
        state.d = state.bX ^ state.d;
        state.d = state.bK | state.d;
        state.bX = state.be & state.cg;
        state.bX = state.W ^ state.bX;
        state.bX = state.bX & ~state.K;
        // Since cg = aP & bC, bC & ~cg is bC & ~aP, and bD becomes be & ~(bC & ~aP).
        state.bD = state.bC & ~state.cg;
        state.bD = state.be & ~state.bD;
        state.bU = state.be & state.cg;
        state.bU = state.K | state.bU;
        state.bU = state.aU ^ state.bU;
        state.i = state.bU ^ state.i;
        state.d = state.i ^ state.d;
        // bn absorbs d and then gates many fields as bn & x or bn & ~x, each combined afterwards
        // with ap or cf, much as bC gated the block above.
        state.bn = state.d ^ state.bn;
        state.aa = state.bn & state.aa;
        state.aa = state.cm ^ state.aa;
        state.aa = state.ap | state.aa;
        state.d = state.bn & ~state.cm;
        state.d = state.cm ^ state.d;
        state.i = state.ap | state.d;
        state.bU = state.bn & ~state.cm;
        state.aU = state.bn & state.cm;
        state.aU = state.aF ^ state.aU;
        state.au = state.bn & state.au;
        state.au = state.bv ^ state.au;
        state.bv = state.bn & state.aT;
        state.bv = state.aw ^ state.bv;
        state.bQ = state.ap | state.bv;
        state.bw = state.ap | state.bv;
        state.an = state.bn & state.aw;
        state.by = state.an ^ state.by;
        state.an = state.bn & state.X;
        state.bN = state.bn & state.aT;
        state.bN = state.bN & ~state.ap;
        state.bN = state.aU ^ state.bN;
        state.r = state.bn & ~state.r;
        state.r = state.ai ^ state.r;
        state.r = state.cf & state.r;
        state.X = state.X ^ state.bn;
        state.X = state.ap | state.X;
        state.X = state.d ^ state.X;
        state.d = state.bn & state.cm;
        state.d = state.cm ^ state.d;
        state.d = state.d & ~state.ap;
        state.ai = state.ap & ~state.bn;
        state.cm = state.bn & state.cm;
        state.cm = state.aT ^ state.cm;
        state.cm = state.ap | state.cm;
        state.aU = state.bn & ~state.aT;
        state.aU = state.aF ^ state.aU;
        state.aM = state.aU & state.ap;
        state.aM = state.bv ^ state.aM;
        state.bw = state.aU ^ state.bw;
        state.ch = state.bn & state.ch;
        state.ch = state.bO ^ state.ch;
        state.bQ = state.ch ^ state.bQ;
        state.ch = state.bn & ~state.aF;
        state.ch = state.aT ^ state.ch;
        state.cm = state.ch ^ state.cm;
        state.ce = state.bn & ~state.ce;
        state.ce = state.t ^ state.ce;
        state.ch = state.bn & ~state.aT;
        state.ch = state.bO ^ state.ch;
        state.cB = state.bn & ~state.cB;
        state.cB = state.bk ^ state.cB;
        state.r = state.cB ^ state.r;
        state.o = state.r ^ state.o;
        state.r = state.bn & ~state.aw;
        state.r = state.cz ^ state.r;
        state.r = state.ap | state.r;
        state.r = state.ch ^ state.r;
        state.ch = state.bn & state.aT;
        state.ch = state.aT ^ state.ch;
        state.i = state.ch ^ state.i;
        state.cl = state.cl | state.bn;
        state.cl = state.t ^ state.cl;
        state.bH = state.bn & ~state.bH;
        state.bH = state.bI ^ state.bH;
        state.bH = state.bH & state.cf;
        state.bH = state.au ^ state.bH;
        // bb absorbs bH = au ^ (cf & (bI ^ (bn & ~bH))). Where a cf bit is 0, only au reaches bb.
        state.bb = state.bH ^ state.bb;
        state.S = state.bn & state.S;
        state.S = state.bY ^ state.S;
        state.S = state.cf & ~state.S;
        state.S = state.ce ^ state.S;
        // S absorbs ay, and ce keeps its bitwise complement. The same pattern follows for bs and
        // cl, where bs absorbs K while K still holds its value from before it is rewritten further
        // down.
        state.S = state.S ^ state.ay;
        state.ce = ~state.S;
        state.bs = state.bn & ~state.bs;
        state.bs = state.cx ^ state.bs;
        state.bs = state.cf & ~state.bs;
        state.bs = state.cl ^ state.bs;
        state.bs = state.bs ^ state.K;
        state.cl = ~state.bs;
        state.aw = state.aw ^ state.bn;
        state.aa = state.aw ^ state.aa;
        state.bR = state.bC & state.bR;
        state.bR = state.cF ^ state.bR;
        state.bL = state.bR ^ state.bL;
        state.bL = state.M | state.bL;
        state.bR = state.be & state.bC;
        state.bR = state.bC ^ state.bR;
        state.bR = state.bR & ~state.K;
        state.bR = state.aP ^ state.bR;
        state.bR = state.cF | state.bR;
        state.aw = state.be & ~state.bC;
        state.aw = state.aw & ~state.K;
        // a absorbs B through bC & ~a and is folded into ck, then bL, then Z. Z then masks ae
        // twice, giving bL and ck the same Z & ~ae.
        state.a = state.bC & ~state.a;
        state.a = state.B ^ state.a;
        state.ck = state.a ^ state.ck;
        state.bL = state.ck ^ state.bL;
        state.Z = state.bL ^ state.Z;
        state.bL = state.Z & ~state.ae;
        state.ck = state.Z & ~state.ae;
        state.av = state.bC & ~state.av;
        state.av = state.ba ^ state.av;
        state.av = state.av & ~state.E;
        state.bA = state.bC & ~state.bA;
        state.bA = state.af ^ state.bA;
        state.aS = state.bA ^ state.aS;
        state.aS = state.aS & ~state.M;
        state.aS = state.cC ^ state.aS;
        // ad absorbs aS and gates four pairs: cs, am, cw and aV each become a partner XORed with
        // ad & x or ad & ~x. Their results go into bu, am (with cF), aI and k. cs, aE and cw then
        // keep the complements of bu, am and aI.
        state.ad = state.aS ^ state.ad;
        state.cs = state.ad & ~state.cs;
        state.cs = state.cA ^ state.cs;
        state.bu = state.cs ^ state.bu;
        state.cs = ~state.bu;
        state.am = state.ad & state.am;
        state.am = state.aE ^ state.am;
        state.am = state.am ^ state.cF;
        state.aE = ~state.am;
        state.cw = state.ad & ~state.cw;
        state.cw = state.bh ^ state.cw;
        state.aI = state.cw ^ state.aI;
        state.cw = ~state.aI;
        state.aV = state.ad & state.aV;
        state.aV = state.bM ^ state.aV;
        state.k = state.aV ^ state.k;
        // aV = bC ^ be is folded into aH, then reset to aP | bC. bM, cg and s are built from be &
        // aV and be & ~aV.
        state.aV = state.bC ^ state.be;
        state.aH = state.aV ^ state.aH;
        state.aV = state.aP | state.bC;
        state.bM = state.be & ~state.aV;
        state.bM = state.cg ^ state.bM;
        state.cg = state.be & state.aV;
        state.cg = state.aV ^ state.cg;
        state.cg = state.K | state.cg;
        state.cg = state.bM ^ state.cg;
        state.s = state.aV ^ state.s;
        state.s = state.s & ~state.cF;
        state.s = state.cg ^ state.s;
        state.cg = state.be & ~state.aV;
        state.cg = state.aP ^ state.cg;
        state.cg = state.cg & ~state.K;
        state.cg = state.cy ^ state.cg;
        state.cc = state.cg ^ state.cc;
        state.cg = state.be & ~state.aV;
        state.cg = state.W ^ state.cg;
        state.cg = state.cg & state.K;
        state.cg = state.aP ^ state.cg;
        state.bR = state.cg ^ state.bR;
        state.bR = state.bR | state.bK;
        state.bR = state.s ^ state.bR;
        // f absorbs bR and is then combined with aG, ae, Z and v. With s = f & ~ae, f & ~s is f &
        // ae, so cg = Z & ~(f & ae).
        state.f = state.bR ^ state.f;
        state.bR = state.f & ~state.aG;
        state.s = state.f & ~state.ae;
        state.cg = state.f & ~state.s;
        state.cg = state.Z & ~state.cg;
        state.ck = state.s ^ state.ck;
        state.W = state.s ^ state.Z;
        state.cy = state.Z & state.s;
        state.bM = state.Z & state.s;
        state.bh = state.f & ~state.aG;
        state.bh = state.v ^ state.bh;
        state.cA = state.f & ~state.v;
        // aS = f ^ v gives cC and af the same aG | aS, and bA and ba the same aS & ~aG. aS is then
        // reused for v | f and for (v | f) & ~v, which is f & ~v.
        state.aS = state.f ^ state.v;
        state.cC = state.aG | state.aS;
        state.bA = state.aS & ~state.aG;
        state.af = state.aG | state.aS;
        state.ba = state.aS & ~state.aG;
        state.a = state.Z & state.f;
        state.cx = state.Z & ~state.f;
        state.bY = state.aG | state.f;
        state.bY = state.aS ^ state.bY;
        state.aS = state.v | state.f;
        state.bH = state.aG | state.aS;
        state.aS = state.aS & ~state.v;
        state.au = state.aG | state.aS;
        state.bH = state.aS ^ state.bH;
        state.aS = state.Z & state.f;
        state.bI = state.Z & ~state.f;
        // t = ae | f feeds ch, cz, cB and bL before it is reset to s ^ (Z & ~f). bL must read this
        // t first.
        state.t = state.ae | state.f;
        state.ch = state.t ^ state.Z;
        state.cz = state.Z & ~state.t;
        state.cz = state.ae ^ state.cz;
        state.cB = state.Z & ~state.t;
        state.bL = state.t ^ state.bL;
        state.bL = state.aT & ~state.bL;
        state.t = state.Z & ~state.f;
        state.t = state.s ^ state.t;
        // bk = f & v, so bO = v & ~bk is v & ~f. bk is then reused for ae & ~f, and bv = bk | f
        // equals ae | f.
        state.bk = state.f & state.v;
        state.bO = state.v & ~state.bk;
        state.cC = state.bO ^ state.cC;
        state.ba = state.bO ^ state.ba;
        state.aU = state.aG | state.bO;
        state.aU = state.bO ^ state.aU;
        state.bJ = state.bk ^ state.bJ;
        state.bk = state.ae & ~state.f;
        state.bO = state.Z & ~state.bk;
        state.cg = state.bk ^ state.cg;
        state.aS = state.bk ^ state.aS;
        state.bM = state.bk ^ state.bM;
        state.bv = state.bk | state.f;
        state.cy = state.bv ^ state.cy;
        state.bO = state.bv ^ state.bO;
        state.bO = state.aT & state.bO;
        state.bv = state.Z & ~state.bk;
        state.bv = state.bk ^ state.bv;
        state.as = state.Z & state.bk;
        state.as = state.s ^ state.as;
        state.bI = state.bk ^ state.bI;
        state.cb = state.bk ^ state.Z;
        state.aK = state.Z & state.f;
        state.aK = state.ae ^ state.aK;
        // aJ = ae ^ f feeds R = ae ^ (Z & aJ), aO and cx before it is reset to v & ~f and folded
        // into bR.
        state.aJ = state.ae ^ state.f;
        state.R = state.Z & state.aJ;
        state.R = state.ae ^ state.R;
        state.aO = state.aJ ^ state.Z;
        state.cx = state.aJ ^ state.cx;
        state.aJ = state.v & ~state.f;
        state.bR = state.aJ ^ state.bR;
        state.ar = state.f ^ state.aG;
        // (aP | bC) & ~bC is aP & ~bC. K is rewritten here for the first time: (K | aV) ^ bD,
        // masked by ~cF and ~bK, XORed with bX and cc, then folded into bl.
        state.aV = state.aV & ~state.bC;
        state.K = state.K | state.aV;
        state.K = state.bD ^ state.K;
        state.K = state.K & ~state.cF;
        state.bD = state.be & ~state.bC;
        state.bD = state.bC ^ state.bD;
        state.bX = state.bD ^ state.bX;
        state.K = state.bX ^ state.K;
        state.K = state.K & ~state.bK;
        state.K = state.cc ^ state.K;
        state.bl = state.K ^ state.bl;
        // K, bD, bf and the first J step all receive aL & ~bl, while bX and bo both get bl | aL.
        // aL ^ (aL & ~bl) is aL & bl, which is masked by bi and then used as bE & ~J.
        state.K = state.aL & ~state.bl;
        state.cc = state.aL ^ state.bl;
        state.bX = state.bl | state.aL;
        state.bD = state.aL & ~state.bl;
        state.bo = state.bl | state.aL;
        state.bf = state.aL & ~state.bl;
        state.J = state.aL & ~state.bl;
        state.J = state.aL ^ state.J;
        state.J = state.J & state.bi;
        state.J = state.bE & ~state.J;
        state.aA = state.bC & ~state.aA;
        state.aA = state.B ^ state.aA;
        state.av = state.aA ^ state.av;
        state.av = state.av | state.M;
        state.av = state.ca ^ state.av;
        // D absorbs av, and at is still h | L, so av becomes L ^ ((h | L) & ~D). For D=1 that is
        // just L, before T is ORed in.
        state.D = state.av ^ state.D;
        state.av = state.at & ~state.D;
        state.av = state.L ^ state.av;
        state.av = state.T | state.av;
        state.ca = state.cq & ~state.D;
        state.ca = state.cq ^ state.ca;
        state.aA = state.ca & ~state.T;
        state.cA = state.cA & state.D;
        state.cA = state.aU ^ state.cA;
        state.cA = state.L & state.cA;
        state.B = state.D | state.at;
        state.B = state.h ^ state.B;
        state.B = state.T & ~state.B;
        state.bA = state.D & ~state.bA;
        state.bA = state.bH ^ state.bA;
        state.bH = state.aX & ~state.D;
        // L ^ (D | L) is D & ~L. It is shared by aA and bS before bV is narrowed by ~T.
        state.bV = state.D | state.L;
        state.bV = state.L ^ state.bV;
        state.aA = state.bV ^ state.aA;
        state.bS = state.bV ^ state.bS;
        state.bS = state.ab & ~state.bS;
        state.bS = state.aA ^ state.bS;
        state.bV = state.bV & ~state.T;
        state.aA = state.D | state.h;
        state.bg = state.T & ~state.aA;
        state.bg = state.aX ^ state.bg;
        state.bg = state.ab & state.bg;
        state.n = state.T & ~state.aA;
        state.n = state.bH ^ state.n;
        state.bg = state.n ^ state.bg;
        state.aA = state.T & ~state.aA;
        state.aA = state.L ^ state.aA;
        state.aA = state.ab & ~state.aA;
        state.aq = state.D | state.aq;
        state.aq = state.at ^ state.aq;
        state.bx = state.aq ^ state.bx;
        state.aA = state.bx ^ state.aA;
        // bx is reset to ct ^ D, with ct still h ^ L. ct itself is rewritten further down as at ^
        // (D | ct).
        state.bx = state.ct ^ state.D;
        state.bV = state.bx ^ state.bV;
        state.cC = state.cC & ~state.D;
        state.cC = state.aU ^ state.cC;
        state.cC = state.L & ~state.cC;
        state.aU = state.aQ & ~state.D;
        state.aU = state.cq ^ state.aU;
        state.aY = state.aU ^ state.aY;
        state.aY = state.ab & state.aY;
        state.av = state.aU ^ state.av;
        state.aQ = state.aQ & ~state.D;
        state.aQ = state.T & ~state.aQ;
        state.aQ = state.bx ^ state.aQ;
        state.bh = state.D & state.bh;
        state.bh = state.ar ^ state.bh;
        state.ar = state.T | state.D;
        state.aY = state.ar ^ state.aY;
        state.af = state.D | state.af;
        state.af = state.aJ ^ state.af;
        state.af = state.L & state.af;
        state.af = state.bh ^ state.af;
        state.aJ = state.D & state.aJ;
        state.aJ = state.au ^ state.aJ;
        state.aJ = state.L & ~state.aJ;
        state.aJ = state.bA ^ state.aJ;
        state.bA = state.cq & ~state.D;
        state.bA = state.ct ^ state.bA;
        state.bA = state.bA & ~state.T;
        state.bA = state.ca ^ state.bA;
        state.bA = state.ab & ~state.bA;
        state.bR = state.D & state.bR;
        state.bR = state.bY ^ state.bR;
        state.cC = state.bR ^ state.cC;
        state.ba = state.D & ~state.ba;
        state.ba = state.bJ ^ state.ba;
        state.cA = state.ba ^ state.cA;
        state.ba = state.at & ~state.D;
        state.ba = state.aX ^ state.ba;
        state.ba = state.ba & ~state.T;
        state.ba = state.bx ^ state.ba;
        state.bA = state.ba ^ state.bA;
        state.ct = state.D | state.ct;
        state.ct = state.at ^ state.ct;
        state.B = state.ct ^ state.B;
        state.B = state.ab & ~state.B;
        state.B = state.bV ^ state.B;
        state.bV = state.h & ~state.D;
        state.bV = state.h ^ state.bV;
        state.bV = state.bV & ~state.T;
        state.bV = state.D ^ state.bV;
        state.bV = state.ab & state.bV;
        state.bV = state.av ^ state.bV;
        // cq still held h & ~L. It becomes aQ ^ (ab & ~(T & cq & ~D)).
        state.cq = state.cq & ~state.D;
        state.cq = state.cq & state.T;
        state.cq = state.ab & ~state.cq;
        state.cq = state.aQ ^ state.cq;
        // aQ = be & aP & ~bC feeds both cD and aw. The two are finished separately, XORed
        // together, and their sum is folded into x.
        state.aQ = state.aP & ~state.bC;
        state.aQ = state.be & state.aQ;
        state.cD = state.aQ ^ state.cD;
        state.cD = state.cF | state.cD;
        state.cD = state.aV ^ state.cD;
        state.cD = state.cD & ~state.bK;
        state.aw = state.aQ ^ state.aw;
        state.aw = state.cF | state.aw;
        state.aw = state.aH ^ state.aw;
        state.cD = state.aw ^ state.cD;
        state.x = state.cD ^ state.x;
        // aN becomes H & ~aN, where aN still holds bY ^ f as computed when it was set earlier, not
        // the current bY and f.
        state.aN = state.H & ~state.aN;
    }
}
