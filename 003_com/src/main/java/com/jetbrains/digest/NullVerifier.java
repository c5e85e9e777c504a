package com.jetbrains.digest;

// The shared verifier that makes no digest algorithm.
final class NullVerifier extends SignatureVerifier {
    @Override
    public DigestAlgorithm create(String name, String text, long key) {
        return null;
    }
}
