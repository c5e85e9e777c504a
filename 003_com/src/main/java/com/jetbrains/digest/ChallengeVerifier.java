package com.jetbrains.digest;

// One of the shared verifiers SignatureVerifier installs: makes the digest algorithm named.
final class ChallengeVerifier extends SignatureVerifier {
    @Override
    public DigestAlgorithm create(String name, String text, long key) {
        return createByName(name, key);
    }
}
