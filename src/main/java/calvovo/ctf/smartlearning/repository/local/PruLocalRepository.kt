package calvovo.ctf.smartlearning.repository.local

/**
 * Local side of PruRepository. It holds nothing yet: every call goes to the remote repository.
 */
class PruLocalRepository
