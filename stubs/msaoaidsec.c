/* Stand-in for the MSA OAID SDK's native library: built into libmsaoaidsec.so so that
   System.loadLibrary("msaoaidsec") loads as on a phone. It holds no code. */
