/*
 * Shows a paged timeline of posts requested with filterType byFollow, loading more as the list is
 * scrolled down. A scroll listener asks loadPage for the next page near the end of the list, while
 * reload restarts from page one for the first load and for the retry button. loadPage fetches on
 * the IO dispatcher, then on the main thread updates the paging state and replaces or appends
 * posts in the adapter. The isLoading flag allows one request at a time, and views are only
 * touched between onCreateView and onDestroyView.
 */
package com.example.dawnweibo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.dawnweibo.databinding.FragmentFirstBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary home timeline, loaded page by page as the list is scrolled.
 */
class FirstFragment : Fragment() {

    private var _binding: FragmentFirstBinding? = null
    /**
     * Throws if read after onDestroyView clears _binding, so views must not be touched after that.
     */
    private val binding get() = _binding!!

    private val pageSize = 10
    private val adapter = PostAdapter()
    /**
     * Paging state taken from each successful response; isLastPage stops the scroll listener from
     * asking past totalPages.
     */
    private var currentPage = 1
    private var totalPages = 1
    private var isLoading = false
    private var isLastPage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        binding.retryButton.setOnClickListener { reload() }
        reload()
    }

    private fun setupList() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.postList.layoutManager = layoutManager
        binding.postList.adapter = adapter
        binding.postList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0) return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val itemCount = adapter.itemCount
                // Example: with 10 items, reaching position 7 (7 >= 10 - 3) requests currentPage +
                // 1, unless a load is running or the last page was loaded.
                if (!isLoading && !isLastPage && lastVisible >= itemCount - 3) {
                    loadPage(currentPage + 1, reset = false)
                }
            }
        })
    }

    private fun reload() {
        currentPage = 1
        totalPages = 1
        isLastPage = false
        loadPage(page = 1, reset = true)
    }

    private fun loadPage(page: Int, reset: Boolean) {
        // Ignores the call while a request runs, so scrolling during a reload starts no second
        // request.
        if (isLoading) return
        isLoading = true

        if (reset) {
            binding.loadingIndicator.visibility = View.VISIBLE
            binding.errorGroup.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        } else {
            adapter.setLoadingFooter(true)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any network, parsing or check failure becomes a failed Result that is handled below.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val response = NetworkClient.postsService.getPosts(
                        filterType = "byFollow",
                        filterSlug = "",
                        page = page,
                        pageSize = pageSize
                    )
                    // Throws with the server message, or load_failed when that message is null,
                    // unless code is 200 and success is true.
                    check(response.code == 200 && response.success) {
                        response.message ?: getString(R.string.load_failed)
                    }
                    response
                }
            }

            // Runs on the main thread after the IO block, and is reached on both success and
            // failure; a request cancelled with the view (leaving or rotating) stops here, as the
            // binding is gone.
            adapter.setLoadingFooter(false)
            isLoading = false
            ensureActive()
            binding.loadingIndicator.visibility = View.GONE

            result.onSuccess { response ->
                val data = response.data
                val posts = data?.dataSet.orEmpty()
                // Missing fields fall back to the requested page, so a response without pages ends
                // paging; page 2 of 5 leaves isLastPage false, and page 5 of 5 sets it.
                totalPages = data?.pages ?: page
                currentPage = data?.page ?: page
                isLastPage = currentPage >= totalPages
                adapter.submitPosts(posts, append = !reset)
                binding.errorGroup.visibility = View.GONE
                binding.emptyView.visibility = if (adapter.getRealItemCount() == 0) View.VISIBLE else View.GONE
            }.onFailure { error ->
                if (reset) {
                    binding.errorGroup.visibility = View.VISIBLE
                } else {
                    Snackbar.make(binding.root, errorMessage(error), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Uses load_failed when the throwable's message is null or blank.
     */
    private fun errorMessage(error: Throwable): String {
        return error.message.takeUnless { it.isNullOrBlank() }
            ?: getString(R.string.load_failed)
    }
}
